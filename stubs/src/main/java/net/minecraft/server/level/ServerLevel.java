// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension, int minY, int maxY, int floorY, Block floor) {
        super(dimension, minY, maxY, floorY, floor);
    }

    public BlockPos m_220360_() { // getSharedSpawnPos
        return new BlockPos(m_6106_().m_6789_(), m_6106_().m_6527_(), m_6106_().m_6526_());
    }

}
