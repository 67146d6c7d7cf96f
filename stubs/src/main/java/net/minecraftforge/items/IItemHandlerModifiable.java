// Stand-in for Forge's IItemHandlerModifiable: indexed item slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable {
    ItemStack getStackInSlot(int slot);
}
