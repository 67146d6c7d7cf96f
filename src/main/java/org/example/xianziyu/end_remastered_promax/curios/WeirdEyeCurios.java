/*
 * Curios capability that only holds the item stack it was created for, adding no behaviour beyond
 * the interface defaults.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

public class WeirdEyeCurios implements ICurio {
    private final ItemStack stack;
    public WeirdEyeCurios(ItemStack stack) {
        this.stack = stack;
    }
    public ItemStack getStack() {
        return this.stack;
    }
}
