/*
 * Wraps one ItemStack for the Curios API and returns it from getStack; every other ICurio hook
 * keeps its interface default.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 魔能之眼 Curios 实现类，仅负责提供饰品实例
 */
public class ArcaneEyeCurios implements ICurio {
    private final ItemStack stack;

    public ArcaneEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
