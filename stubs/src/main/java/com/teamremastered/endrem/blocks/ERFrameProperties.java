// Stand-in for End Remastered's ERFrameProperties: what an ancient portal frame holds.
package com.teamremastered.endrem.blocks;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum ERFrameProperties implements StringRepresentable {
    EMPTY, BLACK_EYE, COLD_EYE, CORRUPTED_EYE, CRYPTIC_EYE, CURSED_EYE, EVIL_EYE, EXOTIC_EYE, GUARDIAN_EYE, LOST_EYE,
    MAGICAL_EYE, NETHER_EYE, OLD_EYE, ROGUE_EYE, UNDEAD_EYE, WITCH_EYE, WITHER_EYE;

    @Override
    public String m_7912_() { // getSerializedName
        return name().toLowerCase(Locale.ROOT);
    }
}
