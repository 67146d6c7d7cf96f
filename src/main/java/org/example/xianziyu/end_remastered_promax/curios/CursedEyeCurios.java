/*
 * Keeps a single ItemStack for Curios and hands it back from getStack, overriding no equip,
 * unequip or tick hook.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 诅咒之眼 Curios 实现类
 */
public class CursedEyeCurios implements ICurio {
    private final ItemStack stack;

    public CursedEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }
}
