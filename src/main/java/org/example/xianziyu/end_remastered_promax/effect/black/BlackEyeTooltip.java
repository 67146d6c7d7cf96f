/*
 * Adds two lines to the black eye's tooltip, the second filling its translation with the current
 * Config threshold and per-level percentages.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax")
public class BlackEyeTooltip {

    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    @SubscribeEvent
    public static void addBlackEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Returns early for any other item, including items with no registry key.
        if (itemId == null || !itemId.equals(BLACK_EYE_ID)) return;
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.black_eye.1").m_130940_(ChatFormatting.GOLD));
        event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.black_eye.2",
                Config.blackEyeBrightnessThreshold,
                (int)(Config.blackEyeDamageReductionPerLevel * 100),
                (int)(Config.blackEyeDamageBonusPerLevel * 100)
        ).m_130940_(ChatFormatting.GRAY));
    }
}
