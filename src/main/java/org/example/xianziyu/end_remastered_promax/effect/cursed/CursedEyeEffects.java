/*
 * When a player who wears the cursed eye in a Curios slot is hurt by a living attacker, every
 * effect listed in Config.cursedEyeEffects is applied to that attacker. The Forge handler checks
 * three things in turn before it reads the config list: the victim must be a player, the curio
 * must be found, and the damage source must report a living entity. isWearingCursedEye searches
 * the player's Curios inventory for any stack whose registry key matches the endrem item id.
 */
package org.example.xianziyu.end_remastered_promax.effect.cursed;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedEyeEffects {

    /**
     * The id is under the endrem namespace and is matched by registry key, so if no item has this
     * key the check never succeeds.
     */
    private static final ResourceLocation CURSED_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "cursed_eye");

    @SubscribeEvent
    public static void onPlayerAttacked(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!isWearingCursedEye(player)) {
            return;
        }

        // 获取攻击源，仅当攻击者为生物时处理
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // Effects are applied in list order, one instance each. An empty list means the curio
            // does nothing to attackers.
            for (Config.CursedEffectData data : Config.cursedEyeEffects) {
                MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(
                        ResourceLocation.m_135820_(data.effectId())
                );
                // If the lookup gives null for a config entry, that entry is skipped and the
                // remaining effects are still applied.
                if (effect != null) {
                    // 使用配置中的时长和等级
                    attacker.m_7292_(new MobEffectInstance(
                            effect,
                            data.duration(),  // 直接使用 tick 值
                            data.amplifier()  // 直接使用等级值
                    ));
                }
            }
        }
    }

    private static boolean isWearingCursedEye(Player player) {
        // A lambda cannot assign a local, so this holder carries the result out of the nested
        // Optional callbacks. It stays false when the player has no Curios inventory.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(CURSED_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
