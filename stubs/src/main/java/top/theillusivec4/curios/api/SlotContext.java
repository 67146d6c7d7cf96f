// Stand-in for Curios's SlotContext: the slot a curio is in and who wears it.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

/**
 * Curios's SlotContext also has cosmetic and visible.
 */
public record SlotContext(String identifier, LivingEntity entity, int index) {
}
