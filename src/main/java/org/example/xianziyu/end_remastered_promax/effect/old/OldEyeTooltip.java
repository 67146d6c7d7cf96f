/*
 * Adds two tooltip lines to the endrem old_eye item each time Forge builds an item tooltip: a
 * fixed gold line, then a gray line whose arguments are read from Config, so the numbers shown
 * always match the current settings.
 */
package org.example.xianziyu.end_remastered_promax.effect.old;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OldEyeTooltip {

    private static final ResourceLocation OLD_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");

    @SubscribeEvent
    public static void addOldEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // A stack whose item has no registry id gives null and is skipped, like every other item.
        if (itemId != null && itemId.equals(OLD_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.old_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 从 Config 中读取数值并动态显示
            int healPercent = (int)(Config.oldEyeHealPercent * 100);
            int healFlat = (int)Config.oldEyeHealFlat;
            // Ticks become seconds at 20 per second, e.g. 30 → 1.5. The percent above truncates
            // (0.125 → 12), and the flat value drops its fraction.
            float healInterval = Config.oldEyeHealInterval / 20.0f;

            // The arguments go in the order interval seconds, percent, flat amount.
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.old_eye.2", healInterval, healPercent, healFlat)
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
