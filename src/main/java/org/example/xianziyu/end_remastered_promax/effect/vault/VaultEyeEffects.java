/*
 * Gives a player who wears one particular Curios item a set of combat, healing, repair and
 * cross-dimension teleport behaviours. Each group of behaviours is switched on by a VaultEyeConfig
 * flag and tuned by Config values. A client key press sends an empty message over CHANNEL. The
 * server records the sender's UUID in teleportKeyPressed, and that player's next END-phase tick
 * uses it up by calling attemptTeleport, which picks another dimension and a landing block.
 * onLivingHurt changes the damage in a fixed order, first for a wearer who attacks and then for a
 * wearer who is hit, so each later multiplier acts on the result of the earlier ones.
 */
package org.example.xianziyu.end_remastered_promax.effect.vault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.client.ModKeyBindings;
import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;
import org.example.xianziyu.end_remastered_promax.effect.wither.WitherEyeHelper;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Every handler is static and is registered on the Forge event bus through this annotation; the
 * nested ClientEvents class is registered only on the client.
 */
@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VaultEyeEffects {
    /**
     * The same id names the network channel and is matched against the registry key of each curio
     * in isWearingVaultEye.
     */
    private static final ResourceLocation VAULT_EYE_ID = ResourceLocation.fromNamespaceAndPath(
            "end_remastered_promax", "vault_eye"
    );

    /**
     * Holds the wall-clock time in milliseconds of each player's last completed teleport, keyed by
     * UUID, for the cooldown check in attemptTeleport.
     */
    private static final Map<UUID, Long> lastTeleportTime = new HashMap<>();
    /**
     * Holds the time at which each player's lethal-hit save becomes usable again, so it is an end
     * time and not a start time like lastTeleportTime.
     */
    private static final Map<UUID, Long> cooldownMap = new HashMap<>();
    /**
     * attemptTeleport turns this into a window of 5000 ms.
     */
    private static final int TELEPORT_COOLDOWN_SECONDS = 5;
    /**
     * Holds players whose key message has arrived but not yet been used. An entry is removed only
     * by the tick that reads it, so entries stay here while the trigger is neither KEY_PRESS nor
     * BOTH.
     */
    private static final Set<UUID> teleportKeyPressed = new HashSet<>();
    /**
     * Shared random source for drop rolls, the choice of a drop and the arcane effect roll.
     */
    private static final Random RANDOM = new Random();
    /**
     * Both sides report version "1" and accept only "1", so a peer that reports any other version
     * is refused.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(VAULT_EYE_ID, () -> "1", "1"::equals, "1"::equals);

    static {
        // The key is pressed on the client; the server thread records it for the player who sent it
        CHANNEL.registerMessage(0, TeleportKeyMessage.class, (message, buffer) -> {}, buffer -> new TeleportKeyMessage(),
                (message, context) -> context.get().enqueueWork(() -> teleportKeyPressed.add(context.get().getSender().m_20148_())));
    }

    /**
     * Empty payload: the encoder writes nothing and the decoder builds a new instance, so the
     * message carries only the fact that the key was pressed.
     */
    private record TeleportKeyMessage() {
    }

    /**
     * Runs for every player tick and applies the periodic effects to server-side wearers: teleport
     * on key press, then the weird, ancient and environment effects, each group behind its own
     * flag.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases, so without this check every effect would
        // run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Client-side player objects are skipped, and attemptTeleport needs a ServerPlayer.
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!isWearingVaultEye(player)) return;

        if (VaultEyeConfig.teleportEnabled) {
            boolean shouldTeleport = false;
            if (VaultEyeConfig.teleportTrigger == VaultEyeConfig.TeleportTrigger.KEY_PRESS ||
                    VaultEyeConfig.teleportTrigger == VaultEyeConfig.TeleportTrigger.BOTH) {
                // Only the KEY_PRESS and BOTH triggers read the key set. UNDEAD_PROCS teleports
                // come from onLivingHurt instead.
                shouldTeleport = teleportKeyPressed.contains(player.m_20148_());
            }
            if (shouldTeleport) {
                attemptTeleport(player);
                // The entry is removed even when attemptTeleport returned early on cooldown, so a
                // press made during the cooldown is dropped and not saved for later.
                teleportKeyPressed.remove(player.m_20148_());
            }
        }

        if (VaultEyeConfig.enableWeirdEffects) {
            if (player.m_20069_()) {
                if (Config.weirdEyeRemoveDigSlowdownEnabled)
                    player.m_21195_(MobEffects.f_19599_);
                if (Config.weirdEyeWaterBreathingEnabled)
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 200, 0, false, false, true));
            }
            // The interval must be positive, because a value of 0 makes the modulo throw
            // ArithmeticException. With an interval of 20 the aura runs when f_19797_ is 0, 20, 40
            // and so on.
            if (!player.m_9236_().f_46443_ && player.f_19797_ % Config.weirdEyeDamageInterval == 0) {
                applyAuraEffect(player);
            }
        }

        if (VaultEyeConfig.enableAncientEffects) {
            // Same modulo rule as above: ancientEyeRepairInterval must not be 0.
            if (player.f_19797_ % Config.ancientEyeRepairInterval == 0)
                repairItems(player);
            if (player.m_21023_(MobEffects.f_19612_) && player.f_19797_ % Config.ancientEyeHealInterval == 0) {
                float maxHealth = player.m_21233_();
                float currentHealth = player.m_21223_();
                // Example: max health 20, percent 0.05 and flat 1 give 20*0.05+1 = 2 healed. No
                // heal is attempted when health is already at max.
                float healAmount = maxHealth * Config.ancientEyeHealPercent + Config.ancientEyeHealFlat;
                if (currentHealth < maxHealth) {
                    player.m_5634_(healAmount);
                }
            }
        }

        if (VaultEyeConfig.enableEnvironmentEffects && Config.environmentEyeImmuneToFreezing) {
            // Sets the value to 0 on every tick while both flags are on.
            player.m_146917_(0);
        }
    }

    /**
     * Adjusts one hit in two independent passes: first when a wearer is the attacker, then when a
     * wearer is the victim. A wearer hitting another wearer goes through both passes, and within
     * each pass the effect groups run in a fixed order.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Hits already cancelled by another handler get no effects and no damage change.
        if (event.isCanceled()) return;

        if (event.getSource().m_7639_() instanceof Player player && isWearingVaultEye(player)) {
            LivingEntity target = event.getEntity();

            if (VaultEyeConfig.enableEnvironmentEffects) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, Config.environmentEyeSlownessDuration, Config.environmentEyeSlownessAmplifier, false, true));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, Config.environmentEyeWeaknessDuration, Config.environmentEyeWeaknessAmplifier, false, true));
                // The multiplier depends on whether the attacker's level equals Level.f_46429_.
                // Example: 10 damage with a multiplier of 1.5 becomes 15.
                if (target.m_6060_()) {
                    Level level = player.m_9236_();
                    float multiplier = level.m_46472_() == Level.f_46429_
                            ? Config.environmentEyeDamageMultiplierNether
                            : Config.environmentEyeDamageMultiplierOverworld;
                    event.setAmount(event.getAmount() * multiplier);
                }
                float armor = target.m_21230_();
                // Example: armor 10, toughness 0, damage 8 and penetration 0.5 give divisor 2,
                // effective armor max(2, 10-4) = 6, reduction 0.24 and new reduction 0.12. New
                // damage is 8*0.88/0.76 ≈ 9.26. Effective armor is capped at 20, so reduction is
                // at most 0.8 and the divisor (1 - reduction) is never zero.
                if (armor > 0 && Config.environmentEyeArmorPenetration > 0) {
                    // Recompute the armor reduction with part of it ignored by the penetration ratio
                    float toughness = (float) target.m_21133_(Attributes.f_22285_);
                    float damage = event.getAmount();
                    float penetration = Config.environmentEyeArmorPenetration;
                    float divisor = 2.0f + toughness / 4.0f;
                    float effectiveArmor = Math.min(20.0f, Math.max(armor / 5.0f, armor - (damage / divisor)));
                    float reduction = effectiveArmor / 25.0f;
                    float newReduction = reduction * (1.0f - penetration);
                    float newDamage = damage * (1.0f - newReduction) / (1.0f - reduction);
                    event.setAmount(newDamage);
                }
            }

            if (VaultEyeConfig.enableEnhanceEffects) {
                Level level = player.m_9236_();
                BlockPos pos = player.m_20183_();
                int brightness = level.m_46803_(pos);
                // Example: threshold 7, brightness 3 and a bonus of 0.1 per level give a
                // difference of 4, so damage is multiplied by 1.4. At or above the threshold no
                // bonus applies.
                if (brightness < Config.enhanceEyeBrightnessThreshold) {
                    int levelDiff = Config.enhanceEyeBrightnessThreshold - brightness;
                    event.setAmount(event.getAmount() * (1 + levelDiff * Config.enhanceEyeDamageBonusPerLevel));
                }
                // Adds a flat share of the target's m_21233_ value after the brightness multiplier
                // has been applied.
                event.setAmount(event.getAmount() + target.m_21233_() * Config.enhanceEyeTargetDamageRatio);
                float selfDamage = player.m_21233_() * Config.enhanceEyeSelfDamageRatio;
                // The self cost is skipped whenever the attacker's current health is not above it.
                if (player.m_21223_() > selfDamage)
                    player.m_6469_(player.m_269291_().m_269425_(), selfDamage);

                // Targets of type EntityType.f_217015_ draw a random entry from
                // enhanceEyeWardenDrops. Other types use the per-type map, so a target gets at
                // most one drop roll per hit.
                if (target.m_6095_() == EntityType.f_217015_) {
                    if (RANDOM.nextDouble() < Config.enhanceEyeWardenDropChance) {
                        if (!Config.enhanceEyeWardenDrops.isEmpty()) {
                            ItemStack drop = Config.enhanceEyeWardenDrops.get(RANDOM.nextInt(Config.enhanceEyeWardenDrops.size()));
                            spawnDrop(target, drop.m_41777_());
                        }
                    }
                } else {
                    // Types that are not in the map give null and get no drop.
                    ItemStack drop = Config.enhanceEyeEntityDropMap.get(target.m_6095_());
                    if (drop != null && RANDOM.nextDouble() < Config.enhanceEyeDropChance) {
                        spawnDrop(target, drop.m_41777_());
                    }
                }
            }

            if (VaultEyeConfig.enableArcaneEffects) {
                int totalLevels = getTotalEnchantmentLevels(player);
                if (totalLevels > 0) {
                    // Example: 12 enchantment levels at 0.02 per level multiply damage by 1.24.
                    event.setAmount(event.getAmount() * (1 + totalLevels * Config.arcaneEyeDamagePerLevel));
                }
            }

            if (VaultEyeConfig.enableAncientEffects) {
                if (isAffectedEntity(target)) {
                    event.setAmount(event.getAmount() * Config.ancientEyeMagicalDamageMultiplier);
                }
                float attackAttribute = (float) player.m_21133_(Attributes.f_22281_);
                float baseDamage = event.getAmount();
                // Compares the attacker's attribute value, not the hit's damage. In fixed mode
                // below the threshold the damage is replaced by ancientEyeDamageBelowFixed, which
                // discards every modifier applied before it in this pass.
                if (attackAttribute > Config.ancientEyeDamageThreshold) {
                    if (Config.ancientEyeDamageAboveIsPercent) {
                        // Example: a bonus of 20 in percent mode multiplies damage by 1.2.
                        event.setAmount(baseDamage * (1.0f + Config.ancientEyeDamageAboveBonus / 100.0f));
                    } else {
                        event.setAmount(baseDamage + Config.ancientEyeDamageAboveBonus);
                    }
                } else {
                    if (Config.ancientEyeDamageBelowIsPercent) {
                        // Here the fixed value is read as a percentage: 50 halves the damage.
                        event.setAmount(baseDamage * (Config.ancientEyeDamageBelowFixed / 100.0f));
                    } else {
                        event.setAmount(Config.ancientEyeDamageBelowFixed);
                    }
                }
            }
        }

        // Independent of the attacker pass above, so it also runs when the attacker was itself a
        // wearer.
        if (event.getEntity() instanceof Player victim && isWearingVaultEye(victim)) {
            DamageSource source = event.getSource();
            if (VaultEyeConfig.enableEnvironmentEffects && Config.environmentEyeImmuneToFire) {
                // Cancelling and returning at once means no later victim effect runs for a hit
                // whose source is in this tag.
                if (source.m_269533_(DamageTypeTags.f_268745_)) {
                    event.setCanceled(true);
                    return;
                }
            }

            if (VaultEyeConfig.enableEnhanceEffects) {
                Level level = victim.m_9236_();
                BlockPos pos = victim.m_20183_();
                int brightness = level.m_46803_(pos);
                // Example: a difference of 4 at 0.1 per level multiplies damage by 0.6. Math.max
                // keeps the amount from going negative once the difference times the rate exceeds
                // 1.
                if (brightness < Config.enhanceEyeBrightnessThreshold) {
                    int levelDiff = Config.enhanceEyeBrightnessThreshold - brightness;
                    event.setAmount(Math.max(0, event.getAmount() * (1 - levelDiff * Config.enhanceEyeDamageReductionPerLevel)));
                }
            }

            if (VaultEyeConfig.enableWeirdEffects) {
                if (source.m_7639_() instanceof LivingEntity attacker) {
                    // Every listed effect is applied to the attacker on each hit. Entries whose
                    // lookup gives null are skipped.
                    for (Config.CursedEffectData data : Config.weirdEyeCursedEffects) {
                        MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(data.effectId()));
                        if (effect != null) attacker.m_7292_(new MobEffectInstance(effect, data.duration(), data.amplifier()));
                    }
                }

                // Lethal hits are cancelled and the player fully healed, once per cooldown
                long currentTime = System.currentTimeMillis();
                // A player with no entry gets 0, so their first qualifying lethal hit is always
                // saved.
                long lastUsed = cooldownMap.getOrDefault(victim.m_20148_(), 0L);
                if (currentTime >= lastUsed) {
                    float damage = event.getAmount();
                    // Counts as lethal when the adjusted damage is at least the current health,
                    // unless the source is in tag f_268738_.
                    if (damage >= victim.m_21223_() && !source.m_269533_(DamageTypeTags.f_268738_)) {
                        event.setCanceled(true);
                        victim.f_19802_ = Config.weirdEyeInvulnerableTicks;
                        victim.m_21153_(victim.m_21233_());
                        victim.m_9236_().m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), SoundEvents.f_12513_, victim.m_5720_(), 1.0F, 1.0F);
                        // Example: a 60-second cooldown stores currentTime + 60000, and the check
                        // above stays false until then.
                        cooldownMap.put(victim.m_20148_(), currentTime + Config.weirdEyeCooldownSeconds * 1000L);
                        if (VaultEyeConfig.teleportEnabled &&
                                (VaultEyeConfig.teleportTrigger == VaultEyeConfig.TeleportTrigger.UNDEAD_PROCS ||
                                        VaultEyeConfig.teleportTrigger == VaultEyeConfig.TeleportTrigger.BOTH)) {
                            // This teleport still passes through attemptTeleport's own 5-second
                            // cooldown.
                            if (victim instanceof ServerPlayer sp) attemptTeleport(sp);
                        }
                        // Returning here skips the damage cap and the arcane and ancient victim
                        // effects for a hit that is already cancelled.
                        return;
                    }
                }

                if (Config.weirdEyeDamageCapEnabled) {
                    float damage = event.getAmount();
                    float maxHealth = victim.m_21233_();
                    float cap = Float.MAX_VALUE;
                    // Example: max health 20 and percent 0.25 give a cap of 5. A flat cap of 8
                    // leaves the minimum at 5. A value of 0 or below disables that limit, and with
                    // both disabled the cap stays Float.MAX_VALUE.
                    if (Config.weirdEyeDamageCapPercent > 0) cap = Math.min(cap, maxHealth * Config.weirdEyeDamageCapPercent);
                    if (Config.weirdEyeDamageCapFlat > 0) cap = Math.min(cap, Config.weirdEyeDamageCapFlat);
                    if (damage > cap) event.setAmount(cap);
                }
            }

            if (VaultEyeConfig.enableArcaneEffects) {
                if (source.m_269533_(DamageTypeTags.f_268731_)) {
                    // Multiplies only hits whose source is in tag f_268731_.
                    event.setAmount(event.getAmount() * Config.arcaneEyeDamageReduction);
                }
                // Rolls at most one random effect per hit, always at amplifier 0, and never rolls
                // when the list is empty.
                if (!Config.arcaneEyeBeneficialEffects.isEmpty() && RANDOM.nextDouble() < Config.arcaneEyeTriggerChance) {
                    MobEffect randomEffect = Config.arcaneEyeBeneficialEffects.get(RANDOM.nextInt(Config.arcaneEyeBeneficialEffects.size()));
                    victim.m_7292_(new MobEffectInstance(randomEffect, Config.arcaneEyeEffectDuration, 0, false, true));
                }
            }

            if (VaultEyeConfig.enableAncientEffects) {
                if (source.m_7639_() instanceof LivingEntity attacker && isAffectedEntity(attacker)) {
                    event.setAmount(event.getAmount() * Config.ancientEyeMagicalDamageReduction);
                }
            }
        }
    }

    /**
     * Denies an effect for a wearer while arcane effects are on, but only when the effect is
     * listed and its m_19486_ check is false.
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event.getEntity() instanceof Player player && isWearingVaultEye(player) && VaultEyeConfig.enableArcaneEffects) {
            MobEffect effect = event.getEffectInstance().m_19544_();
            if (!effect.m_19486_() && Config.arcaneEyeImmunityEffects.contains(effect)) {
                event.setResult(MobEffectEvent.Result.DENY);
            }
        }
    }

    /**
     * When a wearer kills a listed entity, rolls the player's own random source against the drop
     * chance and spawns one item at the victim's position.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof Player player && isWearingVaultEye(player) && VaultEyeConfig.enableAncientEffects) {
            LivingEntity target = event.getEntity();
            if (isAffectedEntity(target)) {
                if (player.m_217043_().m_188500_() < Config.ancientEyeMagicalTotemDropChance) {
                    target.m_9236_().m_7967_(new ItemEntity(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(Items.f_42747_)));
                }
            }
        }
    }

    /**
     * Cancels the target change when the original target is a wearer and the entity changing
     * target passes WitherEyeHelper.isUndead.
     */
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        if (event.getOriginalTarget() instanceof Player player && isWearingVaultEye(player) && VaultEyeConfig.enableWitherEffects) {
            if (WitherEyeHelper.isUndead(event.getEntity())) event.setCanceled(true);
        }
    }

    /**
     * Uses an AtomicBoolean because the lambdas cannot assign a local variable. Returns false when
     * the player has no curios inventory or no curio whose registry key equals VAULT_EYE_ID.
     */
    private static boolean isWearingVaultEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(handler ->
                handler.findFirstCurio(s -> VAULT_EYE_ID.equals(ForgeRegistries.ITEMS.getKey(s.m_41720_())))
                        .ifPresent(curio -> found.set(true)));
        return found.get();
    }

    /**
     * Checks the cooldown, picks a dimension and a landing block, then moves the player. The
     * timestamp is stored only after the move, so a failed pick starts no cooldown.
     */
    private static void attemptTeleport(ServerPlayer player) {
        long now = System.currentTimeMillis();
        Long last = lastTeleportTime.get(player.m_20148_());
        // Example: a last teleport at 1000 ms and now 4000 ms give 3000 < 5000, so the call
        // returns without teleporting.
        if (last != null && (now - last) < (TELEPORT_COOLDOWN_SECONDS * 1000L)) return;

        ResourceLocation currentDim = player.m_9236_().m_46472_().m_135782_();
        ServerLevel targetLevel = findRandomDimension(player.f_8924_, currentDim);
        if (targetLevel == null) return;

        BlockPos safePos = getSafeSpawnPosition(targetLevel);
        // The 0.5 offsets put the player in the centre of the block column; yaw and pitch are
        // kept.
        player.m_8999_(targetLevel,
                safePos.m_123341_() + 0.5,
                safePos.m_123342_(),
                safePos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_());
        lastTeleportTime.put(player.m_20148_(), now);
    }

    /**
     * Starts from the level's own spawn value and falls back to the level data, then to a fixed
     * point when still within 2 blocks of the minimum height. Then it searches the level matching
     * Level.f_46430_ for a platform and adjusts vertically.
     */
    private static BlockPos getSafeSpawnPosition(ServerLevel level) {
        BlockPos spawnPos = level.m_220360_();
        if (spawnPos.m_123342_() < level.m_141937_() + 2) {
            spawnPos = new BlockPos(
                    level.m_6106_().m_6789_(),
                    level.m_6106_().m_6527_(),
                    level.m_6106_().m_6526_()
            );
        }
        if (spawnPos.m_123342_() < level.m_141937_() + 2) {
            // The fixed fallback is (100, 50, 0) for the level matching Level.f_46430_ and (0, 64,
            // 0) for any other.
            spawnPos = level.m_46472_() == Level.f_46430_ ? new BlockPos(100, 50, 0) : new BlockPos(0, 64, 0);
        }
        if (level.m_46472_() == Level.f_46430_) {
            BlockPos endSafePos = findEndSafePos(level, spawnPos);
            if (endSafePos != null) spawnPos = endSafePos;
        }
        // First moves down while the block passes m_60795_, stopping at the minimum height. The
        // second loop then moves up until both this block and the one above pass it, or the height
        // limit is reached.
        while (level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() > level.m_141937_()) {
            spawnPos = spawnPos.m_7495_();
        }
        while (!(level.m_8055_(spawnPos).m_60795_() && level.m_8055_(spawnPos.m_7494_()).m_60795_()) && spawnPos.m_123342_() < level.m_151558_()) {
            spawnPos = spawnPos.m_7494_();
        }
        return spawnPos;
    }

    /**
     * Scans a 16-block grid within ±160 of the centre, which is 21×21 = 441 columns. Each column
     * is read from y 120 down to above min height + 5, and the position above the first
     * Blocks.f_50259_ block with a passing block above it is returned. When nothing is found it
     * returns (100, 50, 0), so it never returns null.
     */
    private static BlockPos findEndSafePos(ServerLevel level, BlockPos center) {
        int searchRadius = 160;
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int dx = -searchRadius; dx <= searchRadius; dx += 16) {
            for (int dz = -searchRadius; dz <= searchRadius; dz += 16) {
                int x = center.m_123341_() + dx;
                int z = center.m_123343_() + dz;
                for (int y = 120; y > level.m_141937_() + 5; y--) {
                    mutable.m_122178_(x, y, z);
                    if (level.m_8055_(mutable).m_60713_(Blocks.f_50259_) && level.m_8055_(mutable.m_7494_()).m_60795_()) {
                        return mutable.m_7494_();
                    }
                }
            }
        }
        return new BlockPos(100, 50, 0);
    }

    /**
     * Excludes the current dimension, then keeps levels on the whitelist or off the blacklist
     * depending on useWhitelist. Returns null when no candidate remains, and otherwise picks one
     * with a fresh Random.
     */
    private static ServerLevel findRandomDimension(MinecraftServer server, ResourceLocation excludeDimension) {
        List<ServerLevel> candidates = new ArrayList<>();
        for (ServerLevel level : server.m_129785_()) {
            ResourceLocation dimId = level.m_46472_().m_135782_();
            if (dimId.equals(excludeDimension)) continue;
            if (VaultEyeConfig.useWhitelist) {
                if (VaultEyeConfig.dimensionWhitelist.contains(dimId)) candidates.add(level);
            } else {
                if (!VaultEyeConfig.dimensionBlacklist.contains(dimId)) candidates.add(level);
            }
        }
        return candidates.isEmpty() ? null : candidates.get(new Random().nextInt(candidates.size()));
    }

    /**
     * Targets are living entities in the inflated box that are not the player, pass m_6084_, fail
     * m_20147_, are in the MONSTER category, and are not a TamableAnimal with m_21824_ true. Each
     * target gets two 100-tick effects and damage of the player's max health times
     * weirdEyeDamagePercent, for example 20*0.1 = 2.
     */
    private static void applyAuraEffect(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(Config.weirdEyeEffectRadius);
        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, area,
                e -> e != player && e.m_6084_() && !e.m_20147_() && e.m_6095_().m_20674_() == MobCategory.MONSTER &&
                        (!(e instanceof TamableAnimal t) || !t.m_21824_()));
        for (LivingEntity target : entities) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, Config.weirdEyeDigSlowdownAmplifier, false, true));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, Config.weirdEyeMovementSlowdownAmplifier, false, true));
            target.m_6469_(target.m_269291_().m_269425_(), player.m_21233_() * Config.weirdEyeDamagePercent);
        }
    }

    /**
     * Gathers stacks with positive m_41776_ and m_41773_ from f_35975_ and both hands, in that
     * order, then repairs only the first ancientEyeMaxRepairItems of them.
     */
    private static void repairItems(Player player) {
        List<ItemStack> repairable = new ArrayList<>();
        for (ItemStack s : player.m_150109_().f_35975_) if (s.m_41776_() > 0 && s.m_41773_() > 0) repairable.add(s);
        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_41776_() > 0 && mainHand.m_41773_() > 0) repairable.add(mainHand);
        ItemStack offHand = player.m_21206_();
        if (offHand.m_41776_() > 0 && offHand.m_41773_() > 0) repairable.add(offHand);
        for (int i = 0; i < Math.min(Config.ancientEyeMaxRepairItems, repairable.size()); i++) {
            ItemStack s = repairable.get(i);
            // Repairs at least 1 point per stack and never goes below 0. Example: 250*0.01 repairs
            // 2 points, while 250*0.001 truncates to 0 and is raised to 1.
            s.m_41721_(Math.max(0, s.m_41773_() - Math.max(1, (int) (s.m_41776_() * Config.ancientEyeRepairPercent))));
        }
    }

    /**
     * Adds up every enchantment level value over the m_6168_ stacks, both hands and each non-empty
     * curio slot. The AtomicInteger lets the curios lambda add to the total.
     */
    private static int getTotalEnchantmentLevels(Player player) {
        AtomicInteger total = new AtomicInteger(0);
        for (ItemStack s : player.m_6168_())
            total.addAndGet(EnchantmentHelper.m_44831_(s).values().stream().mapToInt(Integer::intValue).sum());
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21205_()).values().stream().mapToInt(Integer::intValue).sum());
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21206_()).values().stream().mapToInt(Integer::intValue).sum());
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack s = inv.getEquippedCurios().getStackInSlot(i);
                if (!s.m_41619_())
                    total.addAndGet(EnchantmentHelper.m_44831_(s).values().stream().mapToInt(Integer::intValue).sum());
            }
        });
        return total.get();
    }

    /**
     * A type counts as affected only if it is in ancientEyeMagicalExtraEntities.
     */
    private static boolean isAffectedEntity(LivingEntity entity) {
        return Config.ancientEyeMagicalExtraEntities.contains(entity.m_6095_());
    }

    /**
     * Spawns the given stack at the target's current position in the target's level.
     */
    private static void spawnDrop(LivingEntity target, ItemStack stack) {
        target.m_9236_().m_7967_(new ItemEntity(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), stack));
    }

    /**
     * Sends one empty message on each key input event for which the binding's m_90859_ check
     * returns true; the server side then decides whether to teleport.
     */
    @Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (ModKeyBindings.VAULT_EYE_TELEPORT.m_90859_()) {
                CHANNEL.sendToServer(new TeleportKeyMessage());
            }
        }
    }
}
