/*
 * Applies the ancient eye's combat effects through Forge event handlers, each first checking via
 * isWearingAncientEye that the player involved has that item in a curio slot. Hurt events scale
 * damage dealt to, or taken from, entity types listed in config, and separately rewrite the
 * player's outgoing damage by comparing their attack attribute to a threshold. Kills of listed
 * types can drop an item, and a tick handler heals periodically while a certain effect is active.
 * Three handlers listen to the same LivingHurtEvent, so each sees whatever amount the others set
 * before it.
 */
package org.example.xianziyu.end_remastered_promax.effect.ancient;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AncientEyeEffects {

    private static final ResourceLocation ANCIENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "ancient_eye");

    /**
     * True only when the entity's type has a registry id and is in the configured entity-type set.
     */
    private static boolean isAffectedEntity(LivingEntity entity) {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        return id != null && Config.ancientEyeMagicalExtraEntities.contains(entity.m_6095_());
    }

    @SubscribeEvent
    public static void onPlayerAttackMagical(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof Player player)) return;
        if (!isWearingAncientEye(player)) {
            return;
        }

        LivingEntity target = event.getEntity();
        if (isAffectedEntity(target)) {
            // Multiplicative: a multiplier of 1.5 turns 8 damage into 12.
            event.setAmount(event.getAmount() * Config.ancientEyeMagicalDamageMultiplier);
        }
    }

    @SubscribeEvent
    public static void onPlayerHurtMagical(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingAncientEye(player)) return;

        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof LivingEntity attacker && isAffectedEntity(attacker)) {
            // Also a factor on the amount: 0.5 turns 10 incoming damage into 5.
            event.setAmount(event.getAmount() * Config.ancientEyeMagicalDamageReduction);
        }
    }

    @SubscribeEvent
    public static void onKillMagical(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof Player player)) return;
        if (!isWearingAncientEye(player)) {
            return;
        }

        LivingEntity target = event.getEntity();
        // The random double lies in [0, 1), so a drop chance of 0.25 drops on about a quarter of
        // kills, 0 never and 1 always.
        if (isAffectedEntity(target) && player.m_217043_().m_188500_() < Config.ancientEyeMagicalTotemDropChance) {
            ItemEntity totem = new ItemEntity(target.m_9236_(),
                    target.m_20185_(),
                    target.m_20186_(),
                    target.m_20189_(),
                    new ItemStack(Items.f_42747_));
            target.m_9236_().m_7967_(totem);
        }
    }

    @SubscribeEvent
    public static void onPlayerTickOld(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so the handler acts once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingAncientEye(player)) {
            return;
        }
        if (!player.m_21023_(MobEffects.f_19612_)) {
            return;
        }
        // Heals on ticks where the player's tick counter is a multiple of the interval, e.g. every
        // 40th tick for an interval of 40.
        if (player.f_19797_ % Config.ancientEyeHealInterval == 0) {
            float maxHealth = player.m_21233_();
            float currentHealth = player.m_21223_();
            // Percent of max health plus a flat amount: max 20, percent 0.05 and flat 1 give 2.
            float healAmount = maxHealth * Config.ancientEyeHealPercent + Config.ancientEyeHealFlat;
            // Skipped at full health.
            if (currentHealth < maxHealth) {
                player.m_5634_(healAmount);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttackDamageFix(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingAncientEye(player)) {
            return;
        }
        float baseDamage = event.getAmount();
        float attackAttribute = (float) player.m_21133_(Attributes.f_22281_);
        float finalDamage;
        // Strictly above the threshold the hit is boosted: a percent bonus of 50 turns 10 into 15,
        // a flat bonus of 50 turns it into 60.
        if (attackAttribute > Config.ancientEyeDamageThreshold) {
            if (Config.ancientEyeDamageAboveIsPercent) {
                finalDamage = baseDamage * (1.0f + Config.ancientEyeDamageAboveBonus / 100.0f);
            } else {
                finalDamage = baseDamage + Config.ancientEyeDamageAboveBonus;
            }
            event.setAmount(finalDamage);
        } else {
            // At or below the threshold, percent mode scales by the value over 100 (50 turns 10
            // into 5), while flat mode sets the damage to the config value whatever the hit was.
            if (Config.ancientEyeDamageBelowIsPercent) {
                finalDamage = baseDamage * (Config.ancientEyeDamageBelowFixed / 100.0f);
            } else {
                finalDamage = Config.ancientEyeDamageBelowFixed;
            }
            event.setAmount(finalDamage);
        }
    }

    private static boolean isWearingAncientEye(Player player) {
        // AtomicBoolean is used because the lambdas below can't assign a local variable; it stays
        // false when the player has no curios inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(ANCIENT_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
