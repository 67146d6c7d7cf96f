/*
 * Adds the cryptic eye's tooltip: a gold heading and a gray line showing the per-level damage
 * bonus from Config as a whole percentage. The value is cast to int after scaling by 100, so 0.05
 * shows as 5 and 0.025 as 2. Every other item, and any stack with no registry key, is skipped.
 */
package org.example.xianziyu.end_remastered_promax.effect.cryptic;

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
public class CrypticEyeTooltip {
    // 晦涩之眼的物品ID（格式：命名空间:路径）
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath(
            "endrem", "cryptic_eye");

    // 监听客户端悬停提示事件
    @SubscribeEvent
    public static void addCrypticEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // A stack whose item has no registry key yields null here, so the key is tested for null
        // before equals.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // 仅当悬停的是晦涩之眼时，添加提示内容
        if (itemId == null || !itemId.equals(CRYPTIC_EYE_ID)) {
            return;
        }

        // 核心说明（金色，突出描述）
        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.cryptic_eye.1")
                        .m_130940_(ChatFormatting.GOLD)
        );

        // 将每级乘数转换为整数百分比
        int percent = (int)(Config.crypticEyeDamagePerLevel * 100);

        // 增益效果说明（灰色，次要信息）
        event.getToolTip().add(
                Component.m_237110_("tooltip.end_remastered_promax.cryptic_eye.2",
                        percent  // 传入整数百分比
                ).m_130940_(ChatFormatting.GRAY)
        );
    }
}
