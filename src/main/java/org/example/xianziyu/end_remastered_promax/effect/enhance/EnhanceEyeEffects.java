/*
 * Four handlers on LivingHurtEvent give the enhance eye its effects. Two of them depend on light
 * level: below a configured threshold they reduce damage taken and raise damage dealt, scaled by
 * how far the light is below the threshold. A third adds damage based on the target's maximum
 * health and costs the attacker a share of their own. The fourth rolls configured item drops on
 * every hit. Each handler reads and rewrites the same event amount, so when several apply to one
 * hit the final damage depends on the order they run in.
 */
package org.example.xianziyu.end_remastered_promax.effect.enhance;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnhanceEyeEffects {

    private static final ResourceLocation ENHANCE_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "enhance_eye");
    /**
     * One shared generator is used for every drop roll.
     */
    private static final Random RANDOM = new Random();

    /**
     * 监听玩家受击事件，根据环境亮度调整伤害减免
     */
    @SubscribeEvent
    public static void onPlayerTakeDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!isWearingEnhanceEye(player)) {
            return;
        }

        // 获取玩家所在位置的环境亮度（包括方块光照和天空光照）
        int brightness = player.m_9236_().m_46803_(player.m_20183_());
        // Light at or above the threshold leaves the damage unchanged, so the reduction only
        // applies in darkness.
        if (brightness >= Config.enhanceEyeBrightnessThreshold) {
            return; // 亮度不低于阈值，无效果
        }

        // 计算比阈值低的级数
        int levelDiff = Config.enhanceEyeBrightnessThreshold - brightness; // 差值
        // Example: threshold 7, light 3, and 0.1 per level give a difference of 4 and a multiplier
        // of 0.6, so 10 damage becomes 6. If the per-level value is large enough to make the
        // multiplier negative, the max below clamps the result to 0.
        float reductionMultiplier = 1.0f - (levelDiff * Config.enhanceEyeDamageReductionPerLevel); // 每级按配置减免
        // 应用减免
        event.setAmount(Math.max(0, event.getAmount() * reductionMultiplier));
    }

    /**
     * 监听玩家攻击事件，根据环境亮度调整攻击伤害
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        if (!isWearingEnhanceEye(player)) {
            return;
        }

        int brightness = player.m_9236_().m_46803_(player.m_20183_());
        if (brightness >= Config.enhanceEyeBrightnessThreshold) {
            return;
        }

        // This is the same difference as for damage taken, but the bonus has no upper clamp:
        // threshold 7, light 0, and 0.1 per level give 1.7 times the damage.
        int levelDiff = Config.enhanceEyeBrightnessThreshold - brightness;
        // 每级按配置增加伤害，只应用于玩家造成的伤害
        float bonusMultiplier = 1.0f + (levelDiff * Config.enhanceEyeDamageBonusPerLevel);
        // 修改本次攻击的伤害值
        event.setAmount(event.getAmount() * bonusMultiplier);
    }

    /**
     * 监听玩家攻击事件，按目标最大生命值比例造成额外伤害，并按比例扣除自身生命值
     */
    @SubscribeEvent
    public static void onPlayerAttackCorrupted(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        if (!isWearingEnhanceEye(player)) {
            return;
        }

        // 获取目标实体
        LivingEntity target = event.getEntity();

        // 计算额外伤害：目标最大生命值乘以配置比例
        float targetExtraDamage = target.m_21233_() * Config.enhanceEyeTargetDamageRatio;
        // This extra damage ignores light level. A target with 20 max health and a ratio of 0.1
        // takes 2 more.
        event.setAmount(event.getAmount() + targetExtraDamage);

        // 按配置比例扣除玩家自身最大生命值
        float selfDamage = player.m_21233_() * Config.enhanceEyeSelfDamageRatio;
        // The self cost is applied only while current health exceeds it, so this step alone cannot
        // bring the player to zero. With 20 max health and a ratio of 0.05 the cost is 1, and it
        // is skipped at 1 health or less.
        if (player.m_21223_() > selfDamage) {
            // The player's own hurt goes through the same event again with the player as the
            // victim, so the damage-taken handler may reduce it in darkness.
            player.m_6469_(player.m_269291_().m_269425_(), selfDamage);
        }
    }

    /**
     * 监听攻击实体事件，处理掉落物
     */
    @SubscribeEvent
    public static void onAttackEntity(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }
        if (!isWearingEnhanceEye(player)) {
            return;
        }

        LivingEntity target = event.getEntity();

        // 特殊处理监守者
        if (target.m_6095_() == EntityType.f_217015_) {
            // 任何攻击都有概率掉落
            if (RANDOM.nextDouble() < Config.enhanceEyeWardenDropChance) {
                if (!Config.enhanceEyeWardenDrops.isEmpty()) {
                    // Each item in the pool is equally likely, and an empty pool drops nothing
                    // even on a successful roll.
                    int index = RANDOM.nextInt(Config.enhanceEyeWardenDrops.size());
                    ItemStack drop = Config.enhanceEyeWardenDrops.get(index);
                    spawnDrop(target, drop.m_41777_());
                }
            }
            return;
        }

        // 其他实体：检查是否有配置的掉落物（使用预构建的映射）
        ItemStack drop = Config.enhanceEyeEntityDropMap.get(target.m_6095_());
        // Entity types missing from the map get null and never drop. The chance is rolled only for
        // mapped types.
        if (drop != null) {
            if (RANDOM.nextDouble() < Config.enhanceEyeDropChance) {
                spawnDrop(target, drop.m_41777_());
            }
        }
    }

    private static void spawnDrop(LivingEntity target, ItemStack stack) {
        // The drop is spawned at the target's position in the target's level.
        ItemEntity itemEntity = new ItemEntity(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), stack);
        target.m_9236_().m_7967_(itemEntity);
    }

    /**
     * 判断玩家是否在饰品栏佩戴 enhance_eye
     */
    private static boolean isWearingEnhanceEye(Player player) {
        // This is the same holder pattern as in the cursed eye check, and it gives false when
        // there is no Curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(ENHANCE_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
