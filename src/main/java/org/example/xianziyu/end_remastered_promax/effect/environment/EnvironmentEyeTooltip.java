/*
 * Appends three translated lines to the tooltip of the end_remastered_promax:environment_eye item;
 * the third line is filled with the armor penetration value from Config. Any other item is left
 * alone.
 */
package org.example.xianziyu.end_remastered_promax.effect.environment;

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
public class EnvironmentEyeTooltip {
    private static final ResourceLocation ENVIRONMENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "environment_eye");

    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // A null registry key fails the first test, so items without a key add nothing.
        if (id != null && id.equals(ENVIRONMENT_EYE_ID)) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.environment_eye.1").m_130940_(ChatFormatting.WHITE));
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.environment_eye.2").m_130940_(ChatFormatting.GOLD));
            // The penetration fraction is shown as a whole percent: 0.5 shows as 50, and the int
            // cast drops any fraction of a percent.
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.environment_eye.3", (int) (Config.environmentEyeArmorPenetration * 100)).m_130940_(ChatFormatting.GOLD));
        }
    }
}
