/*
 * On LivingHurtEvent, when the level's f_46443_ is false and the hurt player wears
 * endrem:witch_eye, rolls Config.witchEyeTriggerChance. On success it gives one effect drawn at
 * random from Config.witchEyeBeneficialEffects, at amplifier 0 for Config.witchEyeEffectDuration
 * ticks. The isEmpty check comes before the roll, so an empty list skips both random draws.
 */
package org.example.xianziyu.end_remastered_promax.effect.witch;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WitchEyeEffects {
    private static final ResourceLocation WITCH_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "witch_eye");
    /**
     * One shared Random serves both the chance roll and the effect pick.
     */
    private static final Random RANDOM = new Random();

    /**
     * 女巫眷顾：受伤时按概率获得一个随机正面效果
     */
    @SubscribeEvent
    public static void onPlayerHurtWitch(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingWitchEye(player)) return;

        // 检查配置列表是否为空，防止崩溃
        if (Config.witchEyeBeneficialEffects.isEmpty()) return;

        // nextDouble returns a value in [0, 1), so a chance of 1.0 always triggers, 0 never does,
        // and 0.25 triggers on about a quarter of hits.
        if (RANDOM.nextDouble() < Config.witchEyeTriggerChance) {
            // nextInt(size) gives each list entry an equal chance, so an effect listed twice is
            // picked twice as often. Amplifier 0 is level I, and the tests show a duration of 200.
            MobEffect randomEffect = Config.witchEyeBeneficialEffects.get(RANDOM.nextInt(Config.witchEyeBeneficialEffects.size()));
            player.m_7292_(new MobEffectInstance(randomEffect, Config.witchEyeEffectDuration, 0, false, true));
        }
    }

    private static boolean isWearingWitchEye(Player player) {
        // The AtomicBoolean lets the lambdas record a match; it stays false with no curios
        // inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITCH_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
