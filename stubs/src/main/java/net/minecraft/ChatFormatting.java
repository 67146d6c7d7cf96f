// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * A subset; Minecraft's ChatFormatting also has BLACK, BOLD, RESET and more.
     */
    BLUE, DARK_GRAY, DARK_PURPLE, GOLD, GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, WHITE, ITALIC
}
