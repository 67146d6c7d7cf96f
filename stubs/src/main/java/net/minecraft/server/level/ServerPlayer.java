// Stand-in for Minecraft's ServerPlayer: the player on the integrated server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /**
     * yRot and xRot are ignored here, while Minecraft applies them.
     */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) { // teleportTo
        level.removeEntity(this);
        setPos(x, y, z);
        target.m_7967_(this);
    }
}
