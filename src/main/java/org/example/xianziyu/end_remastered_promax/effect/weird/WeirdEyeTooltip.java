/*
 * Adds the weird eye's lore and first effect line to that item's tooltip, returning early for any
 * other item. When the damage cap is enabled, it also adds a red line describing the active cap.
 * That line picks its translation key from which of the percent and flat values in Config are
 * positive, the same conditions WeirdEyeEffects uses when it computes the cap.
 */
package org.example.xianziyu.end_remastered_promax.effect.weird;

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
 诡秘之眼工具提示事件处理器
 提供物品的额外描述信息
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeirdEyeTooltip {
    
    private static final ResourceLocation WEIRD_EYE_ID = 
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "weird_eye");
    
    /**
     在物品工具提示中添加效果描述
     当玩家将鼠标悬停在诡秘之眼物品上时触发
     
     @param event 物品工具提示事件
     */
    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !itemId.equals(WEIRD_EYE_ID)) {
            return;
        }
        
        event.getToolTip().add(
                Component.m_237115_("item.end_remastered_promax.weird_eye.lore")
                        .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC)
        );
        
        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.weird_eye.1")
                        .m_130940_(ChatFormatting.GOLD)
        );
        
        if (Config.weirdEyeDamageCapEnabled) {
            String capText = "";
            // If both values are positive, the combined key is used; otherwise the single positive
            // value decides. The percent is shown as a truncated whole number, so 0.255 displays
            // as 25, and a flat cap of 7.9 displays as 7.
            if (Config.weirdEyeDamageCapPercent > 0 && Config.weirdEyeDamageCapFlat > 0) {
                capText = Component.m_237110_("tooltip.end_remastered_promax.weird_eye.cap_both", 
                        (int)(Config.weirdEyeDamageCapPercent * 100), (int)Config.weirdEyeDamageCapFlat).getString();
            } else if (Config.weirdEyeDamageCapPercent > 0) {
                capText = Component.m_237110_("tooltip.end_remastered_promax.weird_eye.cap_percent", 
                        (int)(Config.weirdEyeDamageCapPercent * 100)).getString();
            } else if (Config.weirdEyeDamageCapFlat > 0) {
                capText = Component.m_237110_("tooltip.end_remastered_promax.weird_eye.cap_flat", 
                        (int)Config.weirdEyeDamageCapFlat).getString();
            }
            // If the cap is enabled but neither value is positive, capText keeps its initial value
            // and no line is added, matching the handler, where such a cap changes no damage.
            if (!capText.isEmpty()) {
                event.getToolTip().add(
                        Component.m_237113_(capText)
                                .m_130940_(ChatFormatting.RED)
                );
            }
        }
    }
}
