/*
 * Applies the cold eye's effects for players who have it in a Curios slot. Two static handlers on
 * the Forge event bus share one check, isWearingColdEye, which scans the player's curios by
 * registry id. On each hurt event whose source yields a player wearing the eye, the hurt entity
 * gets slowness and weakness, with durations and amplifiers read from Config. On each living tick
 * of a wearing player, the freeze value is reset to 0 when Config enables the immunity.
 */
package org.example.xianziyu.end_remastered_promax.effect.cold;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ColdEyeEffects {
    /**
     * Matched by registry key in the "endrem" namespace, so the class never needs a reference to
     * the item object itself.
     */
    private static final ResourceLocation COLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cold_eye");

    // 寒冷之眼：攻击实体添加缓慢+虚弱
    @SubscribeEvent
    public static void onAttackEntity(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            if (!isWearingColdEye(player)) return;

            // The effects go on the hurt entity, not on the attacker. Both are reapplied on every
            // qualifying hit, and Config is read at that moment, so changed values apply from the
            // next hit.
            LivingEntity target = event.getEntity();
            // 添加缓慢
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_,
                    Config.coldEyeSlownessDuration,
                    Config.coldEyeSlownessAmplifier,
                    false,
                    true  // 显示粒子
            ));
            // 添加虚弱
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19613_,
                    Config.coldEyeWeaknessDuration,
                    Config.coldEyeWeaknessAmplifier,
                    false,
                    true  // 显示粒子
            ));
        }
    }

    // 寒冷之眼：免疫冰冻
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingColdEye(player)) return;
            if (!Config.coldEyeImmuneToFreezing) return;

            // This runs on each tick the three checks pass, so freezing cannot build up across
            // ticks while the eye is worn and the option is on. Removing the eye lets it build
            // again.
            player.m_146917_(0); // 每tick清零冰冻状态
        }
    }

    private static boolean isWearingColdEye(Player player) {
        // A lambda cannot assign a captured local, so the result goes through this holder. It
        // stays false when the player has no curios inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(COLD_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true);
            });
        });
        return found.get();
    }
}
