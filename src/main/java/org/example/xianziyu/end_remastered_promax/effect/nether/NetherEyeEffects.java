/*
 * Gives players who wear endrem:nether_eye in a Curios slot two LivingHurtEvent effects. The first
 * cancels hurt events whose damage type is in DamageTypeTags.f_268745_, but only when
 * Config.netherEyeImmuneToFire is set. The second scales damage the wearer deals to targets whose
 * m_6060_() is true, using a separate multiplier when the player's level key is Level.f_46429_.
 * Each handler checks the wearer through isWearingNetherEye first.
 */
package org.example.xianziyu.end_remastered_promax.effect.nether;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NetherEyeEffects {
    private static final ResourceLocation NETHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "nether_eye");

    /**
     * 佩戴下界凝视时免疫火焰伤害
     */
    @SubscribeEvent
    public static void onPlayerTakeFireDamage(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingNetherEye(player)) {
                return;
            }

            // 只有在配置允许时才免疫火焰伤害
            if (!Config.netherEyeImmuneToFire) {
                return;
            }

            DamageSource source = event.getSource();
            // 免疫带有火焰标签的伤害
            if (source.m_269533_(DamageTypeTags.f_268745_)) {
                // Cancelling the event stops the hurt entirely instead of reducing the amount to
                // zero.
                event.setCanceled(true);
            }
        }
    }

    /**
     * 攻击正在被点燃的实体时增加伤害，在下界时伤害倍率不同
     */
    @SubscribeEvent
    public static void onPlayerAttackFireEntity(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof Player player) {
            if (!isWearingNetherEye(player)) {
                return;
            }

            LivingEntity target = event.getEntity();
            // 检查目标是否正在被点燃
            if (!target.m_6060_()) {
                return;
            }

            // 根据是否在下界使用不同的伤害倍率
            float multiplier = player.m_9236_().m_46472_() == Level.f_46429_
                    ? Config.netherEyeDamageMultiplierNether
                    : Config.netherEyeDamageMultiplierOverworld;

            // 增加伤害
            event.setAmount(event.getAmount() * multiplier);
        }
    }

    private static boolean isWearingNetherEye(Player player) {
        // Works like the magical eye lookup: the flag stays false when the player has no Curios
        // inventory or when no slot holds the nether eye.
        final AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(NETHER_EYE_ID);
            }).ifPresent(slot -> found.set(true));
        });
        return found.get();
    }
}
