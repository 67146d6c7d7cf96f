/*
 * Adds extra tooltip lines to any stack whose registered item id is endrem:lost_eye. The values
 * come from Config each time a tooltip is built, so changed settings show without any caching. The
 * lines go in a fixed order: a gold heading, the repair percent and interval, the attack bonus,
 * and then the repair item limit.
 */
package org.example.xianziyu.end_remastered_promax.effect.lost;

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
public class LostEyeTooltip {
    private static final ResourceLocation LOST_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "lost_eye");

    @SubscribeEvent
    public static void addLostEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Looks up the registry id of the stack's item. A null id is treated as no match, so
        // unregistered items get no extra lines.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        
        if (itemId != null && itemId.equals(LOST_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.lost_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 显示配置数值
            int repairPercent = (int) (Config.lostEyeRepairPercent * 100);
            // Integer division turns the tick interval into whole seconds at 20 ticks per second,
            // so 200 ticks shows 10 and 30 ticks shows 1. The percent cast above truncates, so
            // 0.057 shows 5.
            int intervalSeconds = Config.lostEyeRepairInterval / 20;
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.lost_eye.2", 
                    repairPercent, intervalSeconds)
                    .m_130940_(ChatFormatting.GRAY));

            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.lost_eye.3", 
                    (int) Config.lostEyeAttackDamageBonus)
                    .m_130940_(ChatFormatting.BLUE));

            // The limit line is left out when the configured maximum is one or lower.
            if (Config.lostEyeMaxRepairItems > 1) {
                event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.lost_eye.4", 
                        Config.lostEyeMaxRepairItems)
                        .m_130940_(ChatFormatting.GRAY));
            }
        }
    }
}
