/*
 * Adds the vault eye's description lines to item tooltips, returning early unless the hovered
 * stack's registry key equals VAULT_EYE_ID. The lines go in a fixed order: lore, two further
 * styled lines, an optional trigger line read from VaultEyeConfig, and a closing lore line. Each
 * later entry therefore sits below the earlier ones.
 */
package org.example.xianziyu.end_remastered_promax.effect.vault;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;

/**
 帷域之眼工具提示事件处理器
 提供物品的额外描述信息
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VaultEyeTooltip {
    
    private static final ResourceLocation VAULT_EYE_ID = 
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "vault_eye");
    
    /**
     在物品工具提示中添加效果描述
     当玩家将鼠标悬停在帷域之眼物品上时触发
     
     @param event 物品工具提示事件
     */
    @SubscribeEvent
    public static void addTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // A stack whose item has no registry key gives null and is skipped, as is any other item.
        if (itemId == null || !itemId.equals(VAULT_EYE_ID)) {
            return;
        }
        
        event.getToolTip().add(
                Component.m_237115_("item.end_remastered_promax.vault_eye.lore")
                        .m_130940_(ChatFormatting.RED)
        );
        
        event.getToolTip().add(
                Component.m_237115_("")
                        .m_130940_(ChatFormatting.WHITE)
        );
        
        event.getToolTip().add(
                Component.m_237115_("tooltip.end_remastered_promax.vault_eye.1")
                        .m_130940_(ChatFormatting.GOLD)
        );
        
        // Config is read each time the tooltip is built, so a changed setting shows on the next
        // hover. With teleporting off, only the four fixed lines appear.
        if (VaultEyeConfig.teleportEnabled) {
            // This switch expression has no default branch, so each constant of the trigger type
            // needs a case here. The translated text is flattened to a String and re-wrapped as a
            // literal so the gray style can be applied.
            String triggerText = switch (VaultEyeConfig.teleportTrigger) {
                case KEY_PRESS -> 
                        Component.m_237115_("tooltip.end_remastered_promax.vault_eye.trigger_key").getString();
                case UNDEAD_PROCS -> 
                        Component.m_237115_("tooltip.end_remastered_promax.vault_eye.trigger_undead").getString();
                case BOTH -> 
                        Component.m_237115_("tooltip.end_remastered_promax.vault_eye.trigger_both").getString();
            };
            
            event.getToolTip().add(
                    Component.m_237113_(triggerText)
                            .m_130940_(ChatFormatting.GRAY)
            );
        }
        
        event.getToolTip().add(
                Component.m_237115_("item.end_remastered_promax.vault_eye.lore.1")
                        .m_130940_(ChatFormatting.DARK_GRAY)
        );
    }
}
