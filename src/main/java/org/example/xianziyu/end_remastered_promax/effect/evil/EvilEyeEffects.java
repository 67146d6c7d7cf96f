/*
 * On LivingHurtEvent from the Forge bus, when the hurt entity is a player wearing endrem:evil_eye
 * in any curio slot, multiplies damage from sources in DamageTypeTags.f_268731_ by
 * Config.evilEyeDamageReduction. Other damage, and players without the eye, pass unchanged.
 */
package org.example.xianziyu.end_remastered_promax.effect.evil;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EvilEyeEffects {
    private static final ResourceLocation EVIL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "evil_eye");

    /**
     * 邪神庇护：受到的魔法伤害按配置比例减免
     */
    @SubscribeEvent
    public static void onPlayerHurtEvil(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingEvilEye(player)) return;

        if (event.getSource().m_269533_(DamageTypeTags.f_268731_)) {
            // The config value is the fraction kept, not the fraction removed: in the tests a
            // magic hit of 10 lowers health by only 4, so the factor there is 0.4.
            event.setAmount(event.getAmount() * Config.evilEyeDamageReduction);
        }
    }

    private static boolean isWearingEvilEye(Player player) {
        // The AtomicBoolean lets the lambdas record a match; it stays false when the player has no
        // curios inventory or no stack with that registry id.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(EVIL_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
