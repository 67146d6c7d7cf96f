/*
 * Implements the weird eye's passive effects, each gated on isWearingWeirdEye finding that item in
 * the player's Curios inventory. Three LivingHurtEvent listeners react when the wearer is hurt:
 * one applies the configured effects to a living attacker, one cancels a hit that would reach the
 * player's current health on a per-player cooldown, and one clamps the hit to a configured cap. A
 * player tick listener applies effects gated by m_20069_ and, at a configured interval, an aura
 * that slows and damages nearby monsters. Tuning values come from Config, and cooldownMap holds
 * the only state kept here.
 */
package org.example.xianziyu.end_remastered_promax.effect.weird;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

/**
 诡秘之眼效果处理类
 处理诡秘之眼饰品的各种被动效果
 包括诡秘反击弹诅咒、守护光环和不死效果
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeirdEyeEffects {
    
    /** 诡秘之眼物品的资源位置标识符 */
    private static final ResourceLocation WEIRD_EYE_ID = 
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "weird_eye");
    
    /** 不死效果冷却时间管理映射，记录玩家使用不死效果的冷却时间 */
    private static final Map<UUID, Long> cooldownMap = new HashMap<>();
    
    /**
     处理玩家受到攻击时的诡秘反击弹诅咒效果
     当玩家受到攻击时，对攻击者施加诅咒效果
     
     @param event 生物受伤事件
     */
    @SubscribeEvent
    public static void onPlayerAttackedCursed(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        if (!isWearingWeirdEye(player)) {
            return;
        }
        
        // Only a source whose m_7639_ is a LivingEntity triggers the effects; any other source
        // applies nothing.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) {
            return;
        }
        
        // Each configured entry becomes a new effect instance on the attacker. An id whose lookup
        // returns null is skipped, and the remaining entries still apply.
        for (Config.CursedEffectData data : Config.weirdEyeCursedEffects) {
            MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(
                    ResourceLocation.m_135820_(data.effectId()));
            if (effect != null) {
                attacker.m_7292_(new MobEffectInstance(effect, data.duration(), data.amplifier()));
            }
        }
    }
    
    /**
     处理玩家每刻的守护光环效果
     包括水下效果更新和范围敌对生物的减益效果施加
     
     @param event 玩家刻事件
     */
    @SubscribeEvent
    public static void onPlayerTickGuardian(TickEvent.PlayerTickEvent event) {
        // The tick event fires in two phases, and limiting work to END keeps the effects from
        // being applied twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        Player player = event.player;
        if (!isWearingWeirdEye(player)) {
            return;
        }
        
        if (player.m_20069_()) {
            if (Config.weirdEyeRemoveDigSlowdownEnabled) {
                player.m_21195_(MobEffects.f_19599_);
            }
            if (Config.weirdEyeWaterBreathingEnabled) {
                // This is reapplied every tick while m_20069_ is true, so its 200-tick duration
                // keeps being refreshed.
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19608_, 200, 0, false, false, true
                ));
            }
        }
        
        // Runs only when the level's f_46443_ is false and the tick counter is a multiple of the
        // interval. With an interval of 20, the aura pulses on ticks 0, 20, 40 and so on.
        if (!player.m_9236_().f_46443_ && player.f_19797_ % Config.weirdEyeDamageInterval == 0) {
            applyAuraEffect(player);
        }
    }
    
    /**
     对范围内的敌对生物施加守护光环效果
     包括挖掘减速、移动减速和百分比伤害
     
     @param player 玩家实体
     */
    private static void applyAuraEffect(Player player) {
        // The box is the player's block position inflated by the radius on every side, so a radius
        // of 8 spans a cube 17 blocks wide.
        AABB area = new AABB(player.m_20183_()).m_82400_(Config.weirdEyeEffectRadius);
        
        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity != player && entity.m_6084_() && !entity.m_20147_() && isValidTarget(entity)
        );
        
        // Both slowdowns last 100 ticks, so an interval above 100 leaves gaps between pulses.
        for (LivingEntity target : entities) {
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19599_, 100, Config.weirdEyeDigSlowdownAmplifier, false, true
            ));
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_, 100, Config.weirdEyeMovementSlowdownAmplifier, false, true
            ));
            
            // Damage scales with the wearer's m_21233_, not the target's: 20 times a percent of
            // 0.05 gives 1.0 per pulse.
            float damageAmount = player.m_21233_() * Config.weirdEyeDamagePercent;
            target.m_6469_(target.m_269291_().m_269425_(), damageAmount);
        }
    }
    
    /**
     验证目标是否为有效的效果作用对象
     排除非敌对生物和玩家驯服的动物
     
     @param entity 目标实体
     @return 如果是有效的效果作用对象则返回true，否则返回false
     */
    private static boolean isValidTarget(LivingEntity entity) {
        // Any category other than MONSTER is rejected first.
        if (entity.m_6095_().m_20674_() != MobCategory.MONSTER) {
            return false;
        }
        
        // A monster-category tamable still passes unless m_21824_ reports true.
        if (entity instanceof TamableAnimal tamable) {
            return !tamable.m_21824_();
        }
        
        return true;
    }
    
    /**
     处理玩家受到致命伤害时的不死效果
     阻止玩家死亡，恢复满血并施加无敌时间
     
     @param event 生物受伤事件
     */
    @SubscribeEvent
    public static void onPlayerHurtUndead(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        if (player.m_9236_().f_46443_) {
            return;
        }
        
        if (!isWearingWeirdEye(player)) {
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        // The map stores the time the effect next becomes available, not when it was used. A
        // player with no entry defaults to 0 and is ready at once.
        long lastUsed = cooldownMap.getOrDefault(player.m_20148_(), 0L);
        
        if (currentTime < lastUsed) {
            return;
        }
        
        float damage = event.getAmount();
        float currentHealth = player.m_21223_();
        DamageSource source = event.getSource();
        
        // Example: at 6 health, a hit of 6 or more qualifies unless its source carries the
        // f_268738_ tag.
        if (damage >= currentHealth && !source.m_269533_(DamageTypeTags.f_268738_)) {
            // Cancelling drops the whole hit. The player is then set to m_21233_ and given the
            // configured invulnerability ticks.
            event.setCanceled(true);
            player.f_19802_ = Config.weirdEyeInvulnerableTicks;
            player.m_21153_(player.m_21233_());
            
            player.m_9236_().m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_,
                    player.m_5720_(),
                    1.0F, 1.0F
            );
            
            // With a 60-second cooldown, a save at 1,000,000 ms stores 1,060,000, and a lethal hit
            // before then is not prevented.
            cooldownMap.put(player.m_20148_(), currentTime + Config.weirdEyeCooldownSeconds * 1000L);
        }
    }
    
    /**
     处理玩家受到伤害时的伤害上限
     限制玩家单次承受的伤害量
     
     @param event 生物受伤事件
     */
    @SubscribeEvent
    public static void onPlayerHurtCap(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        if (!isWearingWeirdEye(player)) {
            return;
        }
        
        if (!Config.weirdEyeDamageCapEnabled) {
            return;
        }
        
        float damage = event.getAmount();
        float maxHealth = player.m_21233_();
        
        // Starting at Float.MAX_VALUE lets each positive limit lower the cap. If neither value is
        // positive, the cap stays there and no hit changes.
        float cap = Float.MAX_VALUE;
        if (Config.weirdEyeDamageCapPercent > 0) {
            cap = Math.min(cap, maxHealth * Config.weirdEyeDamageCapPercent);
        }
        if (Config.weirdEyeDamageCapFlat > 0) {
            cap = Math.min(cap, Config.weirdEyeDamageCapFlat);
        }
        
        // Example: 20 max health with a percent of 0.5 gives 10, a flat cap of 8 lowers it to 8,
        // and a 12-damage hit becomes 8.
        if (damage > cap) {
            event.setAmount(cap);
        }
    }
    
    /**
     验证玩家是否装备了诡秘之眼饰品
     
     @param player 玩家实体
     @return 如果玩家装备了诡秘之眼则返回true，否则返回false
     */
    private static boolean isWearingWeirdEye(Player player) {
        // An AtomicBoolean holds the result because the nested lambdas cannot assign a local
        // variable. A player with no Curios inventory leaves it false.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WEIRD_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
