/*
 * Applies the arcane eye curio's combat effects through Forge event handlers, each of which first
 * checks that the player has the item equipped in a Curios slot. Damage a wearer deals is scaled
 * up by the summed enchantment levels on armor, both hands and curios. Damage a wearer takes is
 * scaled by a configured factor when its source carries a given tag, and each hit may randomly
 * grant one configured effect. A further handler denies listed effects before they apply; all
 * tunables come from Config, and the handlers share only the static Random.
 */
package org.example.xianziyu.end_remastered_promax.effect.arcane;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax")
public class ArcaneEyeEffects {
    /**
     * Compared against the registry key of each equipped curio, so only this exact item counts.
     */
    private static final ResourceLocation ARCANE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "arcane_eye");
    private static final Random RANDOM = new Random();

    /**
     * 神秘增幅 (处理伤害增幅)
     */
    @SubscribeEvent
    public static void onLivingHurtCryptic(LivingHurtEvent event) {
        // Only the damage source's m_7639_ has to be a player; the entity being hurt can be any
        // living entity.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        if (!isWearingArcaneEye(player)) return;

        int totalLevels = getTotalEnchantmentLevels(player);
        if (totalLevels == 0) return;

        // Example: 5 total levels at a per-level value of 0.02 give 1.1, so 10 damage becomes 11;
        // there is no cap, so the boost grows linearly with levels.
        float multiplier = 1.0f + (totalLevels * Config.arcaneEyeDamagePerLevel);
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * 计算玩家身上所有装备的附魔总等级
     */
    private static int getTotalEnchantmentLevels(Player player) {
        // An AtomicInteger is used so that the Curios lambda below can add to the same counter.
        AtomicInteger total = new AtomicInteger(0);

        // 1. 盔甲栏
        for (ItemStack armor : player.m_6168_()) {
            // Each stack adds the sum of all its enchantment levels, so Protection 4 plus
            // Unbreaking 3 adds 7.
            total.addAndGet(EnchantmentHelper.m_44831_(armor).values().stream().mapToInt(Integer::intValue).sum());
        }

        // 2. 主副手
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21205_()).values().stream().mapToInt(Integer::intValue).sum());
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21206_()).values().stream().mapToInt(Integer::intValue).sum());

        // 3. 所有饰品栏
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            // The loop bound comes from inv.getSlots(), while the stacks are read from
            // getEquippedCurios().
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack stack = inv.getEquippedCurios().getStackInSlot(i);
                if (!stack.m_41619_()) {
                    total.addAndGet(EnchantmentHelper.m_44831_(stack).values().stream().mapToInt(Integer::intValue).sum());
                }
            }
        });

        return total.get();
    }

    /**
     * 邪神庇护 (伤害减免)
     */
    @SubscribeEvent
    public static void onPlayerHurtEvil(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingArcaneEye(player)) return;

        DamageSource source = event.getSource();
        // Unlike the other handlers, this one has no f_46443_ check; the factor multiplies
        // directly, so 0.5 halves the damage and values above 1 increase it.
        if (source.m_269533_(DamageTypeTags.f_268731_)) {
            event.setAmount(event.getAmount() * Config.arcaneEyeDamageReduction);
        }
    }

    /**
     * 女巫眷顾 (随机增益效果)
     */
    @SubscribeEvent
    public static void onPlayerHurtWitch(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingArcaneEye(player)) return;

        // 检查配置列表是否为空，防止崩溃
        if (Config.arcaneEyeBeneficialEffects.isEmpty()) return;

        // nextDouble returns values in [0, 1), so a chance of 0 never triggers and a chance of 1
        // always does.
        if (RANDOM.nextDouble() < Config.arcaneEyeTriggerChance) {
            // 随机从列表中取一个效果
            MobEffect randomEffect = Config.arcaneEyeBeneficialEffects.get(RANDOM.nextInt(Config.arcaneEyeBeneficialEffects.size()));

            player.m_7292_(new MobEffectInstance(
                    randomEffect,
                    Config.arcaneEyeEffectDuration,
                    0,
                    false,
                    true
            ));
        }
    }

    /**
     * 负面效果免疫
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingArcaneEye(player)) return;

        MobEffect effect = event.getEffectInstance().m_19544_();

        // 如果是列表中的非增益效果，则免疫
        if (!effect.m_19486_() && Config.arcaneEyeImmunityEffects.contains(effect)) {
            event.setResult(MobEffectEvent.Result.DENY);
        }
    }

    private static boolean isWearingArcaneEye(Player player) {
        // Stays false when the player has no Curios inventory or no slot holds the item.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(ARCANE_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
