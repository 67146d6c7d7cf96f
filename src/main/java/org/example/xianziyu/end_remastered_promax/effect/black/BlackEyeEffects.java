/*
 * Scales combat damage for players wearing the black eye curio by how dark their position is,
 * measured with m_46803_ at their block position. Below the configured threshold, each level of
 * darkness lowers the damage the wearer takes and raises the damage they deal, by per-level
 * amounts from Config. At or above the threshold, neither handler changes the damage.
 */
package org.example.xianziyu.end_remastered_promax.effect.black;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax")
public class BlackEyeEffects {

    /**
     * Uses the endrem namespace, not this mod's id.
     */
    private static final ResourceLocation BLACK_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "black_eye");

    /**
     * 防御减伤 (无特效)
     */
    @SubscribeEvent
    public static void onPlayerTakeDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingBlackEye(player)) return;

        int brightness = player.m_9236_().m_46803_(player.m_20183_());
        if (brightness >= Config.blackEyeBrightnessThreshold) return;

        // Example: a threshold of 7 and brightness 3 give a difference of 4; at 0.1 per level the
        // multiplier is 0.6, so 10 damage becomes 6.
        int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
        float reductionMultiplier = 1.0f - (levelDiff * Config.blackEyeDamageReductionPerLevel);

        // 确保伤害不为负值
        event.setAmount(Math.max(0, event.getAmount() * reductionMultiplier));
    }

    /**
     * 全能增强 (处理攻击力提升)
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        // 必须是玩家攻击造成的伤害
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingBlackEye(player)) return;

        int brightness = player.m_9236_().m_46803_(player.m_20183_());
        if (brightness >= Config.blackEyeBrightnessThreshold) return;

        int levelDiff = Config.blackEyeBrightnessThreshold - brightness;
        // With the same numbers, a bonus of 0.1 per level gives 1.4, so 10 damage becomes 14; this
        // result is not clamped.
        float bonusMultiplier = 1.0f + (levelDiff * Config.blackEyeDamageBonusPerLevel);

        event.setAmount(event.getAmount() * bonusMultiplier);
    }

    /**
     * 通用辅助：检查是否佩戴黑暗之眼
     */
    private static boolean isWearingBlackEye(Player player) {
        final AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(BLACK_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
