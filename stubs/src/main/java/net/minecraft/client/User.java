// Stand-in for Minecraft's User.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String m_92546_() { // getName
        return name;
    }
}
