// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_(); // nextDouble

    static RandomSource create() {
        Random random = new Random();
        return random::nextDouble;
    }
}
