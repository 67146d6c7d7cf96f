// Stand-in for Curios's curio inventory of a player: 8 slots of one type, equip, unequip and tick.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosInventory implements ICuriosItemHandler, IItemHandlerModifiable {
    public static final String SLOT_TYPE = "curio";

    private final LivingEntity wearer;
    private final List<ItemStack> stacks = new ArrayList<>(Collections.nCopies(8, ItemStack.EMPTY));

    public CuriosInventory(LivingEntity wearer) {
        this.wearer = wearer;
    }

    private SlotContext context(int slot) {
        return new SlotContext(SLOT_TYPE, wearer, slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return this;
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_() && filter.test(stack)) {
                return Optional.of(new SlotResult(context(slot), stack));
            }
        }
        return Optional.empty();
    }

    /** Puts the stack into the first free slot and calls its curio's onEquip; -1 when all slots are full. */
    public int equip(ItemStack stack) {
        int slot = stacks.indexOf(ItemStack.EMPTY);
        if (slot >= 0) {
            stacks.set(slot, stack);
            stack.getCapability(CuriosCapability.ITEM).ifPresent(curio -> curio.onEquip(context(slot), ItemStack.EMPTY));
        }
        return slot;
    }

    /** Takes the first stack of the item out and calls its curio's onUnequip; -1 when none is worn. */
    public int unequip(Item item) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_() && stack.m_41720_() == item) {
                stacks.set(slot, ItemStack.EMPTY);
                int index = slot;
                stack.getCapability(CuriosCapability.ITEM).ifPresent(curio -> curio.onUnequip(context(index), ItemStack.EMPTY));
                return slot;
            }
        }
        return -1;
    }

    public void tick() {
        for (int slot = 0; slot < stacks.size(); slot++) {
            int index = slot;
            ItemStack stack = stacks.get(slot);
            if (!stack.m_41619_()) {
                stack.getCapability(CuriosCapability.ITEM).ifPresent((ICurio curio) -> curio.curioTick(context(index)));
            }
        }
    }
}
