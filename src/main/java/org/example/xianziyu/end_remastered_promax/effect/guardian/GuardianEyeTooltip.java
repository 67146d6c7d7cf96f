/*
 * Appends the endrem:guardian_eye tooltip: a gold headline, a gray line filled with the aura
 * numbers from Config, and an aqua water line. The water line appears only when a water feature is
 * enabled.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

/**
 * 守护者之眼物品的提示框
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GuardianEyeTooltip {

    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

    @SubscribeEvent
    public static void addGuardianEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        if (id != null && id.equals(GUARDIAN_EYE_ID)) {
            // 核心效果说明
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.guardian_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 具体数值
            int intervalSec = Config.guardianEyeDamageInterval / 20;
            // The interval above uses integer division, so 30 ticks shows as 1 second and anything
            // under 20 shows as 0. A percent of 0.05 shows as 5.
            int damagePercent = (int)(Config.guardianEyeDamagePercent * 100);
            // Amplifiers count from 0, so an amplifier of 1 is displayed as level 2.
            int slowLevel = Config.guardianEyeMovementSlowdownAmplifier + 1;
            int digLevel = Config.guardianEyeDigSlowdownAmplifier + 1;
            // The five values fill the translation's placeholders in this order, so reordering
            // them changes what each slot shows.
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.guardian_eye.2",
                    intervalSec, Config.guardianEyeEffectRadius,
                    slowLevel, digLevel,
                    damagePercent)
                    .m_130940_(ChatFormatting.GRAY));
            // 水中效果
            if (Config.guardianEyeWaterBreathingEnabled || Config.guardianEyeRemoveDigSlowdownEnabled) {
                // This mirrors the two flags checked in GuardianEyeEffects.onPlayerTick, so the
                // line is hidden when neither water effect can happen.
                event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.guardian_eye.3")
                        .m_130940_(ChatFormatting.AQUA));
            }
        }
    }
}
