/*
 * Adds nether-eye tooltip lines to any stack whose item id is endrem:nether_eye. It shows both
 * damage multipliers as percent bonuses, plus a red line only while netherEyeImmuneToFire is on.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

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
public class NetherEyeTooltip {
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    @SubscribeEvent
    public static void addNetherEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        
        // A null registry id counts as no match, so stacks with unregistered items get no extra
        // lines.
        if (itemId != null && itemId.equals(NETHER_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.nether_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 显示配置数值
            int overworldBonus = (int) ((Config.netherEyeDamageMultiplierOverworld - 1.0f) * 100);
            // Both multipliers show as their truncated excess over one, so 1.25 and 1.5 display 25
            // and 50. A value under 1.0 yields a negative bonus.
            int netherBonus = (int) ((Config.netherEyeDamageMultiplierNether - 1.0f) * 100);
            
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.nether_eye.2", 
                    overworldBonus, netherBonus)
                    .m_130940_(ChatFormatting.GRAY));

            if (Config.netherEyeImmuneToFire) {
                event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.nether_eye.3")
                        .m_130940_(ChatFormatting.RED));
            }
        }
    }
}
