/*
 * Adds lines to the tooltip of the endrem wither_eye item, with values read from Config each time
 * the tooltip is built. A title and a summary filled with the configured retaliation radius always
 * appear. The Screen check then chooses either a heading followed by one line per configured
 * undead entity type, or the same eye.shift hint line the witch eye tooltip uses.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WitherEyeTooltip {
    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    @SubscribeEvent
    public static void addWitherEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null || !itemId.equals(WITHER_EYE_ID)) {
            return;
        }

        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.wither_eye.1")
                .m_130940_(ChatFormatting.GOLD));

        // The radius is passed as a format argument, so the translation text decides how it is
        // printed.
        event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.wither_eye.2",
                Config.witherEyeRetaliationRadius)
            .m_130940_(ChatFormatting.GRAY));

        if (Screen.m_96638_()) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.wither_eye.3")
                    .m_130940_(ChatFormatting.DARK_GRAY));

            // Entity types are listed in the configured order, and an empty collection leaves only
            // the heading.
            for (EntityType<?> entityType : Config.witherEyeUndeadEntities) {
                ResourceLocation entityId = BuiltInRegistries.f_256780_.m_7981_(entityType);
                // Types the built-in registry has no id for are left out. The id is not used for
                // anything else.
                if (entityId != null) {
            // The translated name is turned into a plain string here and wrapped in a literal, so
            // the line carries text in the current language rather than a translatable component.
            String entityName = Component.m_237115_(entityType.m_20675_()).getString();
                    event.getToolTip().add(Component.m_237113_("  - " + entityName)
                            .m_130940_(ChatFormatting.DARK_GRAY));
                }
            }
        } else {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.eye.shift")
                    .m_130940_(ChatFormatting.GOLD));
        }
    }
}
