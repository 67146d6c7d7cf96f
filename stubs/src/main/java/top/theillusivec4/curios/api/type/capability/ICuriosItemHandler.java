// Stand-in for Curios's ICuriosItemHandler: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Only three of Curios's many handler methods.
 */
public interface ICuriosItemHandler {
    int getSlots();

    IItemHandlerModifiable getEquippedCurios();

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);
}
