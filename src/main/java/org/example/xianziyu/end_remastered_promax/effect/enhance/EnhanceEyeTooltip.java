/*
 * Appends three translated lines to the enhance eye's tooltip: an aqua heading, a gold feature
 * line, and a green line. The green line's translation argument is Config.enhanceEyeMaxHealthBonus
 * cast to int, so a bonus of 4.5 is shown as 4.
 */
package org.example.xianziyu.end_remastered_promax.effect.enhance;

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
public class EnhanceEyeTooltip {

    /**
     * This item is matched by registry key under this mod's own namespace, whereas the cursed eye
     * uses the endrem namespace.
     */
    private static final ResourceLocation ENHANCE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "enhance_eye");

    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // 检查是否是 enhance_eye
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Any other item, or a stack whose item has no registry key, leaves the tooltip unchanged.
        if (itemId == null || !itemId.equals(ENHANCE_EYE_ID)) {
            return;
        }

        // 添加总描述
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.enhance_eye").m_130940_(ChatFormatting.AQUA));

        // 添加各项功能描述（从配置中读取数值）
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.enhance_eye.1").m_130940_(ChatFormatting.GOLD));
        // 最大生命值加成
        event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.enhance_eye.2", (int) Config.enhanceEyeMaxHealthBonus).m_130940_(ChatFormatting.GREEN));
    }
}
