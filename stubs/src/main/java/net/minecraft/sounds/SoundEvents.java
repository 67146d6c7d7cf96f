// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the totem sound.
 */
public class SoundEvents {
    public static final SoundEvent f_12513_ = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "item.totem.use")); // TOTEM_USE
}
