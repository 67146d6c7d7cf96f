// Stand-in for the Minecraft client: the user, its player on the integrated server and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private User user;
    private ServerPlayer serverPlayer;

    private Minecraft() {
    }

    /** The client of this process, created once; its user is the one of the latest start. */
    public static Minecraft start(User user) {
        if (instance == null) {
            instance = new Minecraft();
        }
        instance.user = user;
        return instance;
    }

    /**
     * Null until start has run once; Minecraft sets its instance when the client is built.
     */
    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public User m_91094_() { // getUser
        return user;
    }

    /** The integrated server's player that this client plays, set when the host starts the server. */
    public void join(ServerPlayer player) {
        serverPlayer = player;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** A key press: a click on every mapping with that key, then InputEvent.Key. */
    public void pressKey(int keyCode) {
        keyMappings.stream().filter(mapping -> mapping.getKeyCode() == keyCode).forEach(KeyMapping::click);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }
}
