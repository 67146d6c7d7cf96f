/*
 * Adds lines to the tooltip of the endrem witch_eye item, reading its numbers from Config each
 * time the tooltip is built. A title line and a summary of effect duration and trigger chance
 * always appear. The Screen check then picks between two endings: a heading plus one line per
 * configured beneficial effect, or the single hint line keyed eye.shift.
 */
package org.example.xianziyu.end_remastered_promax.effect.witch;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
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
public class WitchEyeTooltip {
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");

    @SubscribeEvent
    public static void addWitchEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Other items return untouched, and a null id also returns so equals never runs on null.
        if (itemId == null || !itemId.equals(WITCH_EYE_ID)) {
            return;
        }

        event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.witch_eye.1")
                .m_130940_(ChatFormatting.GOLD));

        // Duration is held in ticks, twenty to the second, and integer division drops the
        // remainder: 200 shows 10, 250 shows 12.
        int durationSeconds = Config.witchEyeEffectDuration / 20;
        // The chance is a fraction scaled to a whole percent and truncated by the cast, so 0.25
        // shows 25.
        int chancePercent = (int) (Config.witchEyeTriggerChance * 100.0F);
        event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.witch_eye.2",
                durationSeconds, chancePercent)
            .m_130940_(ChatFormatting.GRAY));

        if (Screen.m_96638_()) {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.witch_eye.3")
                    .m_130940_(ChatFormatting.DARK_GRAY));

            // Effects are listed in the configured collection's order, and an empty collection
            // leaves only the heading.
            for (MobEffect effect : Config.witchEyeBeneficialEffects) {
                event.getToolTip().add(Component.m_237113_("  - ")
                        .m_7220_(effect.m_19482_())
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }
        } else {
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.eye.shift")
                    .m_130940_(ChatFormatting.GOLD));
        }
    }
}
