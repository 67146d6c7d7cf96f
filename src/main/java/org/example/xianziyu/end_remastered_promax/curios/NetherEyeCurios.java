/*
 * Wraps the ItemStack it is built with as a Curios curio; getStack returns that same stack and no
 * other ICurio behaviour is overridden.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 下界之眼 Curios 实现类，仅用于绑定饰品类型
 */
public class NetherEyeCurios implements ICurio {
    private final ItemStack stack;

    public NetherEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
