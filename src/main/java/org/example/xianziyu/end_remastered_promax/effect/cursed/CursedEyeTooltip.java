/*
 * Adds lines to the cursed eye's tooltip: a gold heading from a translation key, then one gray
 * line for each configured cursed effect. Each of those lines names the effect and gives its
 * duration in seconds and its level in Roman numerals. It reads the same Config.cursedEyeEffects
 * list as the attack handler and skips null lookups in the same way, so the listed effects match
 * the ones applied to attackers.
 */
package org.example.xianziyu.end_remastered_promax.effect.cursed;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedEyeTooltip {

    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");

    @SubscribeEvent
    public static void addCursedEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Any other item, or a stack whose item has no registry key, leaves the tooltip unchanged.
        if (itemId == null || !itemId.equals(CURSED_EYE_ID)) {
            return;
        }

        // 添加总描述
        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.cursed_eye.1")
                .m_130940_(ChatFormatting.GOLD));

        // 添加每个效果的描述
        for (Config.CursedEffectData data : Config.cursedEyeEffects) {
            MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(data.effectId()));
            // The same rule as in the attack handler applies here, so the tooltip never lists an
            // effect that would not be applied.
            if (effect == null) continue; // 跳过无效效果ID

            // 将 tick 转换为秒
            int seconds = data.duration() / 20;
            // 将等级数字转换为罗马数字
            String levelRoman = toRoman(data.amplifier() + 1); // 等级从0开始，需+1

            // 构建描述并添加到 tooltip
            event.getToolTip().add(Component.m_237113_("  - ")
                    .m_7220_(effect.m_19482_())
                    .m_7220_(Component.m_237113_(" " + seconds + "s " + levelRoman))
                    .m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * 将 1-10 的数字转换为罗马数字，其他数字原样返回
     */
    private static String toRoman(int num) {
        return switch (num) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            // Values outside 1 to 10 are shown as plain digits. For example, amplifier 10 gives 11
            // and shows "11", and amplifier -1 gives 0 and shows "0".
            default -> String.valueOf(num);
        };
    }
}
