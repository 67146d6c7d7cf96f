// Stand-in for End Remastered's AncientPortalFrame block.
package com.teamremastered.endrem.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class AncientPortalFrame extends Block {
    public static final EnumProperty<ERFrameProperties> EYE = EnumProperty.create("eye", ERFrameProperties.class);

    public AncientPortalFrame() {
        super(EYE);
    }
}
