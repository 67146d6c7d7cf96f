// Stand-in for Minecraft's integrated server: the overworld, the nether and the end.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    private final List<ServerLevel> levels = List.of(
            new ServerLevel(Level.OVERWORLD, -64, 320, 63, Blocks.STONE),
            new ServerLevel(Level.f_46429_, 0, 256, 31, Blocks.STONE),
            new ServerLevel(Level.f_46430_, 0, 256, 48, Blocks.f_50259_));

    public Iterable<ServerLevel> m_129785_() { // getAllLevels
        return levels;
    }

    public ServerLevel getLevel(String path) {
        // Matched by path alone, unlike Minecraft, which looks levels up by ResourceKey.
        return levels.stream().filter(l -> l.m_46472_().m_135782_().m_135815_().equals(path)).findFirst().orElse(null);
    }

    /** One tick of every entity that is alive at its start, in each level in turn. */
    public void tick() {
        List<Entity> entities = levels.stream().flatMap(level -> List.copyOf(level.getEntities()).stream()).toList();
        for (Entity entity : entities) {
            if (entity.m_6084_()) {
                entity.tick();
            }
        }
    }
}
