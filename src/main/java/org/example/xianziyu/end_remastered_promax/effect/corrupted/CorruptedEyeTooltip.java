/*
 * Adds the corrupted eye's tooltip lines: a gold heading and a gray line that shows the two Config
 * ratios as whole percentages. Any other item, or a stack with no registry key, is left as it is.
 */
package org.example.xianziyu.end_remastered_promax.effect.corrupted;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

// 通过注解注册到forge事件总线
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorruptedEyeTooltip {
    // 腐化之眼的物品ID
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");

    // 监听鼠标悬停提示框事件
    @SubscribeEvent
    public static void addCorruptedEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // This can be null for an item with no registry key, which is why the check below tests
        // for null before calling equals.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // 仅当提示框是【腐化之眼】时生效
        if (itemId == null || !itemId.equals(CORRUPTED_EYE_ID)) return;

        // 添加提示内容
        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.corrupted_eye.1").m_130940_(ChatFormatting.GOLD)
        );

        // 转换为百分比
        int selfPercent = (int)(Config.corruptedEyeSelfDamageRatio * 100);
        // The cast truncates toward zero after scaling, so a ratio of 0.25 shows as 25 and 0.125
        // shows as 12. Fractions of a percent are dropped.
        int targetPercent = (int)(Config.corruptedEyeTargetDamageRatio * 100);

        // 攻击效果说明（灰色）
        event.getToolTip().add(
                Component.m_237110_(
                        "tooltip.end_remastered_promax.corrupted_eye.2",
                        selfPercent,  // 玩家伤血比例（替换第1个X）
                        targetPercent // 目标加伤比例（替换第2个X）
                ).m_130940_(ChatFormatting.GRAY)
        );
    }
}
