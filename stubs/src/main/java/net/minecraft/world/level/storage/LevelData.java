// Stand-in for Minecraft's LevelData: the spawn position.
package net.minecraft.world.level.storage;

public interface LevelData {
    int m_6789_(); // getXSpawn

    int m_6527_(); // getYSpawn

    int m_6526_(); // getZSpawn
}
