/*
 * Runs the endrem:guardian_eye curio's effects from the player tick. A player with the curio gets
 * water effects while m_20069_ holds. On a fixed tick interval, each matching living entity inside
 * a box around the player gets two timed effects and damage scaled to the player's max health.
 * isValidTarget limits the aura to MONSTER-category mobs that are not m_21824_ tamables.
 */
package org.example.xianziyu.end_remastered_promax.effect.guardian;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GuardianEyeEffects {

    private static final ResourceLocation GUARDIAN_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "guardian_eye");

    /**
     * 每tick检查玩家是否佩戴守护者之眼并在水中
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        // The curio scan runs every tick for every player, before any other check.
        if (!isWearingGuardianEye(player)) return;

        // 玩家在水中时的效果
        if (player.m_20069_()) {
            // 免疫挖掘疲劳
            if (Config.guardianEyeRemoveDigSlowdownEnabled) {
                player.m_21195_(MobEffects.f_19599_);
            }

            // 持续刷新水下呼吸
            if (Config.guardianEyeWaterBreathingEnabled) {
                // Reissued each tick with 200 ticks, so it never lapses in water and lingers up to
                // 200 ticks after leaving. This constructor hides particles but shows the icon.
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19608_,
                        200,
                        0,
                        false,
                        false,
                        true
                ));
            }
        }

        // 每 damageInterval tick执行一次光环效果
        if (!player.m_9236_().f_46443_ && player.f_19797_ % Config.guardianEyeDamageInterval == 0) {
            // Runs only while f_46443_ is false, on ticks where f_19797_ is a multiple of the
            // interval: 40 pulses every 40th tick. A zero interval would make the modulo throw.
            applyAuraEffect(player);
        }
    }

    /**
     * 光环效果：给范围内怪物施加 挖掘减速 + 减速，并造成玩家最大生命值 damagePercent 比例的伤害
     * 效果持续 5 秒（100 ticks）
     */
    private static void applyAuraEffect(Player player) {
        // The area is a box, not a sphere, built from the player's block position and the
        // configured radius.
        AABB area = new AABB(player.m_20183_()).m_82400_(Config.guardianEyeEffectRadius);
        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity != player && entity.m_6084_() && !entity.m_20147_() && isValidTarget(entity)
        );

        // Each pulse reapplies 100-tick effects, so entities kept in range stay affected as long
        // as the interval is under 100 ticks.
        for (LivingEntity entity : entities) {
            // 挖掘减速
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19599_,
                    100,
                    Config.guardianEyeDigSlowdownAmplifier,
                    false,
                    true
            ));

            // 减速
            entity.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_,
                    100, // 5秒
                    Config.guardianEyeMovementSlowdownAmplifier,
                    false,
                    true
            ));

            // 每次持续伤害：玩家最大生命值的 damagePercent
            float damageAmount = player.m_21233_() * Config.guardianEyeDamagePercent;
            // Example: 20 max health and a percent of 0.05 give 1.0 damage per pulse.
            entity.m_6469_(entity.m_269291_().m_269425_(), damageAmount);
        }
    }

    private static boolean isValidTarget(LivingEntity entity) {
        if (entity.m_6095_().m_20674_() != MobCategory.MONSTER) return false;
        // Only tamables for which m_21824_ is true are spared; other monsters pass.
        if (entity instanceof TamableAnimal tamable && tamable.m_21824_()) return false;
        return true;
    }

    private static boolean isWearingGuardianEye(Player player) {
        AtomicBoolean hasEye = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return id != null && id.equals(GUARDIAN_EYE_ID);
            }).ifPresent(result -> hasEye.set(true));
        });
        return hasEye.get();
    }
}
