/*
 * Adds tooltip lines to the ancient eye item only, recognised by its registry id. Three translated
 * lines always appear; when Screen.m_96638_() is true a header and two lines describing the above-
 * and below-threshold damage rules follow, built from the same Config values AncientEyeEffects
 * uses, otherwise a single hint line keyed eye.shift is shown.
 */
package org.example.xianziyu.end_remastered_promax.effect.ancient;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AncientEyeTooltip {

    private static final ResourceLocation ANCIENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "ancient_eye");

    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Returns early for every other item, and for stacks whose item has no registry key.
        if (itemId == null || !itemId.equals(ANCIENT_EYE_ID)) return;

        event.getToolTip().add(Component.m_237115_("item.end_remastered_promax.ancient_eye.lore")
                .m_130940_(ChatFormatting.AQUA));
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.ancient_eye.1")
                .m_130940_(ChatFormatting.GOLD));
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.ancient_eye.2")
                .m_130940_(ChatFormatting.GRAY));
        if (Screen.m_96638_()) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.ancient_eye.detail_header")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            String aboveText;
            // Percent and flat modes pick different translation keys but pass the same arguments:
            // the threshold and the bonus.
            if (Config.ancientEyeDamageAboveIsPercent) {
                aboveText = Component.m_237110_("tooltip.end_remastered_promax.ancient_eye.above_percent",
                        Config.ancientEyeDamageThreshold,
                        (int) Config.ancientEyeDamageAboveBonus).getString();
            } else {
                aboveText = Component.m_237110_("tooltip.end_remastered_promax.ancient_eye.above_flat",
                        Config.ancientEyeDamageThreshold,
                        (int) Config.ancientEyeDamageAboveBonus).getString();
            }
            // The translation is resolved to a String here and wrapped as literal text so it can
            // be indented by two spaces; the finished line is no longer a translatable component.
            event.getToolTip().add(Component.m_237113_("  " + aboveText)
                    .m_130940_(ChatFormatting.DARK_GRAY));

            String belowText;
            // Same scheme for the at-or-below-threshold rule, whose value is either a percent or a
            // fixed damage amount.
            if (Config.ancientEyeDamageBelowIsPercent) {
                belowText = Component.m_237110_("tooltip.end_remastered_promax.ancient_eye.below_percent",
                        Config.ancientEyeDamageThreshold,
                        (int) Config.ancientEyeDamageBelowFixed).getString();
            } else {
                belowText = Component.m_237110_("tooltip.end_remastered_promax.ancient_eye.below_flat",
                        Config.ancientEyeDamageThreshold,
                        (int) Config.ancientEyeDamageBelowFixed).getString();
            }
            event.getToolTip().add(Component.m_237113_("  " + belowText)
                    .m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.eye.shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
