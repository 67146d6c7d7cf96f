/*
 * On the END phase of each player tick, heals a player who wears endrem:old_eye and has
 * MobEffects.f_19612_ active, when the level's f_46443_ is false. The heal is m_21233_ ×
 * Config.oldEyeHealPercent + Config.oldEyeHealFlat, applied only on ticks where f_19797_ is a
 * multiple of Config.oldEyeHealInterval and health is below m_21233_. isWearingOldEye searches the
 * curios inventory by item registry id.
 */
package org.example.xianziyu.end_remastered_promax.effect.old;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class OldEyeEffects {
    private static final ResourceLocation OLD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "old_eye");

    /**
     * 饥饿时按间隔回复生命：最大生命值 × 比例 + 固定值
     */
    @SubscribeEvent
    public static void onPlayerTickOld(TickEvent.PlayerTickEvent event) {
        // Handling only END keeps the heal to one check per tick instead of two.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingOldEye(player)) return;
        if (!player.m_21023_(MobEffects.f_19612_)) return;

        // Heals fall on multiples of f_19797_, not on ticks counted from equipping; in the tests,
        // with max health 20, one heal of 1.2 lands within 10 ticks and none in the next 9.
        if (player.f_19797_ % Config.oldEyeHealInterval == 0 && player.m_21223_() < player.m_21233_()) {
            player.m_5634_(player.m_21233_() * Config.oldEyeHealPercent + Config.oldEyeHealFlat);
        }
    }

    private static boolean isWearingOldEye(Player player) {
        // The AtomicBoolean lets the lambdas record a match; it stays false with no curios
        // inventory or no stack with that id.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(OLD_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
