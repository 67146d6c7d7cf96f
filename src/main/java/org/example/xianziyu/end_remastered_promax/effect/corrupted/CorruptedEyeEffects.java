/*
 * Trades the player's health for extra damage while the corrupted eye is in a Curios slot. On each
 * hurt event whose source yields a player wearing it, the hurt amount is first raised by a share
 * of the target's max health. The player then takes a share of their own max health as damage.
 * Both ratios are read from Config on every hit.
 */
package org.example.xianziyu.end_remastered_promax.effect.corrupted;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CorruptedEyeEffects {
    private static final ResourceLocation CORRUPTED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "corrupted_eye");

    // 核心逻辑：攻击实体时触发
    @SubscribeEvent
    public static void onPlayerAttackEntity(LivingHurtEvent event) {
        // 1. 确保伤害来源是玩家（直接或间接，如玩家发射的箭）
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        // 2. 检查玩家是否佩戴【腐化之眼】饰品
        if (!isWearingCorruptedEye(player)) return;

        // 3. 计算并施加额外伤害（按目标最大生命值比例，直接加在原版伤害上）
        LivingEntity target = event.getEntity();
        // The bonus scales with the target, not with the hit: a ratio of 0.05 against a target
        // with 200 max health adds 10, whatever the base damage is.
        float targetExtraDamage = target.m_21233_() * Config.corruptedEyeTargetDamageRatio;
        // Changing the event amount alters this hit itself, so the target gets no second damage
        // call.
        event.setAmount(event.getAmount() + targetExtraDamage);

        // 4. 计算并施加自伤（按玩家最大生命值比例，造成魔法伤害）
        float selfDamage = player.m_21233_() * Config.corruptedEyeSelfDamageRatio;
        // The comparison is strict. With 20 max health and a ratio of 0.1 the cost is 2, so a
        // player at exactly 2 health pays nothing while the bonus still applies.
        if (player.m_21223_() > selfDamage) { // 避免致死
            player.m_6469_(player.m_269291_().m_269425_(), selfDamage);
        }
    }

    // 辅助方法：检查玩家是否佩戴【腐化之眼】饰品
    private static boolean isWearingCorruptedEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(CORRUPTED_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true); // 找到饰品则标记为已佩戴
            });
        });
        return found.get();
    }
}
