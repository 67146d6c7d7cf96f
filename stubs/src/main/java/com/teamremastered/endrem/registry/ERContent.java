// Stand-in for End Remastered's registrations: the ancient portal frame and the sixteen eyes.
package com.teamremastered.endrem.registry;

import com.teamremastered.endrem.blocks.AncientPortalFrame;
import com.teamremastered.endrem.blocks.ERFrameProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ERContent {
    public static final AncientPortalFrame ANCIENT_PORTAL_FRAME = BuiltInRegistries.BLOCK.register(
            ResourceLocation.fromNamespaceAndPath("endrem", "ancient_portal_frame"), new AncientPortalFrame());

    static {
        for (ERFrameProperties eye : ERFrameProperties.values()) {
            if (eye != ERFrameProperties.EMPTY) {
                BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("endrem", eye.m_7912_()),
                        new Item(new Item.Properties().m_41487_(16)));
            }
        }
    }
}
