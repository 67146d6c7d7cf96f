/*
 * Adds magical-eye tooltip lines to any stack whose item id is endrem:magical_eye. It turns the
 * three Config factors used by the combat handlers into whole percentages, each passed as the
 * argument of its own translation key.
 */
package org.example.xianziyu.end_remastered_promax.effect.magical;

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
public class MagicalEyeTooltip {
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");

    @SubscribeEvent
    public static void addMagicalEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        
        // A null registry id counts as no match.
        if (itemId != null && itemId.equals(MAGICAL_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.magical_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 显示配置数值
            int damageBonus = (int) ((Config.magicalEyeDamageMultiplier - 1.0f) * 100);
            // The reduction factor is the share of damage kept, so 0.7 displays as 30 percent
            // removed.
            int damageReduction = (int) ((1.0f - Config.magicalEyeDamageReduction) * 100);
            // The cast truncates toward zero, so a chance of 0.125 shows 12.
            int dropChance = (int) (Config.magicalEyeTotemDropChance * 100);
            
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.magical_eye.2", 
                    damageBonus)
                    .m_130940_(ChatFormatting.BLUE));

            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.magical_eye.3", 
                    damageReduction)
                    .m_130940_(ChatFormatting.BLUE));

            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.magical_eye.4", 
                    dropChance)
                    .m_130940_(ChatFormatting.GREEN));
        }
    }
}
