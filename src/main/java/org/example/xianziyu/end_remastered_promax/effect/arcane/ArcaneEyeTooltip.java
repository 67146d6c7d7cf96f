/*
 * Appends arcane eye description lines to an item's tooltip, recognising the item by its registry
 * key rather than by its class. It always adds the lore line and two fixed lines, then adds either
 * the full list of configured immunity effects or a single hint line, depending on
 * Screen.m_96638_().
 */
package org.example.xianziyu.end_remastered_promax.effect.arcane;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax")
public class ArcaneEyeTooltip {
    private static final ResourceLocation ARCANE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "arcane_eye");
    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Items without a registry key fail this check and get no extra lines.
        if (itemId != null && itemId.equals(ARCANE_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("item.end_remastered_promax.arcane_eye.lore").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.arcane_eye.1").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.arcane_eye.2").m_130940_(ChatFormatting.GRAY));
            // When true, the header and the immunity list take the place of the hint line shown
            // otherwise.
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.arcane_eye.immunity_header").m_130940_(ChatFormatting.DARK_GRAY));

                // 遍历列表显示效果名称
                for (MobEffect effect : Config.arcaneEyeImmunityEffects) {
                    // Each entry is the literal "  - " followed by the effect's own name
                    // component, so an empty config list leaves only the header.
                    event.getToolTip().add(Component.m_237113_("  - ").m_7220_(effect.m_19482_()).m_130940_(ChatFormatting.DARK_GRAY));
                }
            } else {
                event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.eye.shift").m_130940_(ChatFormatting.GOLD));
            }
        }
    }
}
