/*
 * Adds three tooltip lines to the endrem undead_eye item: a fixed gold line, a gray line with a
 * Config duration converted from ticks to seconds, and a dark-gray line with the cooldown value
 * passed on unchanged. The values are read again on every tooltip build.
 */
package org.example.xianziyu.end_remastered_promax.effect.undead;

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
public class UndeadEyeTooltip {

    private static final ResourceLocation UNDEAD_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");

    @SubscribeEvent
    public static void addUndeadEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // A null id fails the check below and adds nothing, and so does any id other than
        // undead_eye.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        if (itemId != null && itemId.equals(UNDEAD_EYE_ID)) {
            // 主效果描述
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.undead_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 动态显示无敌时间（tick -> 秒）
            float invulnerableSeconds = Config.undeadEyeInvulnerableTicks / 20.0f;
            // Dividing by 20.0f keeps fractions, so 50 ticks show as 2.5 rather than 2. The
            // cooldown below is already in seconds and is not converted.
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.undead_eye.2", invulnerableSeconds)
                    .m_130940_(ChatFormatting.GRAY));

            // 动态显示 CD 时间
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.undead_eye.3", Config.undeadEyeCooldownSeconds)
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
