/*
 * Adds rogue_eye tooltip lines: a fixed gold line, then a gray line with the general drop chance
 * as a whole percent. After that comes either a gold hint line or one dark-gray line for each
 * entry of the entity-to-item drop map. All lines are rebuilt on every tooltip build, so Config
 * changes show at once.
 */
package org.example.xianziyu.end_remastered_promax.effect.rogue;

import java.util.Map;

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
public class RogueEyeTooltip {

    private static final ResourceLocation ROGUE_EYE_ID =
            ResourceLocation.fromNamespaceAndPath("endrem", "rogue_eye");

    @SubscribeEvent
    public static void addRogueEyeTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        if (itemId != null && itemId.equals(ROGUE_EYE_ID)) {
            // 添加主框内容
            event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.rogue_eye.1")
                    .m_130940_(ChatFormatting.GOLD));

            // 显示掉落概率
            int dropChancePercent = (int)(Config.rogueEyeDropChance * 100);
            // Only rogueEyeDropChance is shown here, not the separate chance used by the
            // list-based branch in RogueEyeEffects. Truncation turns 0.25 into 25 and 0.999 into
            // 99.
            event.getToolTip().add(Component.m_237110_("tooltip.end_remastered_promax.rogue_eye.2", dropChancePercent)
                    .m_130940_(ChatFormatting.GRAY));

            // 如果按住SHIFT，显示完整掉落列表
            if (Screen.m_96638_()) {
                // Lines follow the map's own iteration order, one per entry, with no sorting.
                for (Map.Entry<EntityType<?>, ItemStack> entry : Config.rogueEyeEntityDropMap.entrySet()) {
                    ResourceLocation entityId = BuiltInRegistries.f_256780_.m_7981_(entry.getKey());
                    // Entity types without a registry id are left out of the list.
                    if (entityId != null) {
                        // 获取本地化名称
                        String entityName = Component.m_237115_(entry.getKey().m_20675_()).getString();
                        String itemName = entry.getValue().m_41611_().getString();

                        // Both names are resolved to plain strings first, so each entry becomes
                        // one literal line, such as "  - name → item".
                        event.getToolTip().add(
                                Component.m_237113_("  - " + entityName + " → " + itemName)
                                        .m_130940_(ChatFormatting.DARK_GRAY)
                        );
                    }
                }
            } else {
                // 提示按住SHIFT查看详细信息
                event.getToolTip().add(Component.m_237115_("tooltip.end_remastered_promax.eye.shift")
                        .m_130940_(ChatFormatting.GOLD));
            }
        }
    }
}
