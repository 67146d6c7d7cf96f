// Stand-in for Minecraft's Screen: the shift state the host sets.
package net.minecraft.client.gui.screens;

public class Screen {
    private static boolean shiftDown;

    /**
     * Reads the host's flag, not the keyboard as Minecraft's Screen does.
     */
    public static boolean m_96638_() { // hasShiftDown
        return shiftDown;
    }

    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
