/*
 * Holds one ItemStack for Curios and returns it from getStack; every other ICurio hook is left to
 * the interface defaults.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 邪恶之眼 Curios 实现类
 */
public class EvilEyeCurios implements ICurio {
    private final ItemStack stack;

    public EvilEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
