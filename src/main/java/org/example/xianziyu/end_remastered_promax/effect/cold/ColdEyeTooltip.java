/*
 * Adds three lines to the cold eye's tooltip: a gold heading, a gray line filled with the effect
 * values from Config, and a blue line. A stack whose item is not the cold eye, or has no registry
 * key, gets nothing added.
 */
package org.example.xianziyu.end_remastered_promax.effect.cold;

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
public class ColdEyeTooltip {
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");

    @SubscribeEvent
    public static void addColdEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !itemId.equals(COLD_EYE_ID)) return;

        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.cold_eye.1").m_130940_(ChatFormatting.GOLD)
        );
        // Durations are in ticks, 20 per second, and integer division truncates: 100 ticks shows
        // as 5 and 30 ticks as 1.
        int slownessSeconds = Config.coldEyeSlownessDuration / 20;
        // Amplifiers count from 0, so amplifier 0 is shown as level 1 and amplifier 2 as level 3.
        int slownessLevel = Config.coldEyeSlownessAmplifier + 1;
        int weaknessSeconds = Config.coldEyeWeaknessDuration / 20;
        int weaknessLevel = Config.coldEyeWeaknessAmplifier + 1;
        // The arguments fill the cold_eye.2 translation in this order: slowness seconds, slowness
        // level, weakness seconds, weakness level.
        event.getToolTip().add(
                Component.m_237110_(
                        "tooltip.end_remastered_promax.cold_eye.2",
                        slownessSeconds, slownessLevel, weaknessSeconds, weaknessLevel
                ).m_130940_(ChatFormatting.GRAY)
        );
        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.cold_eye.3").m_130940_(ChatFormatting.BLUE)
        );
    }
}
