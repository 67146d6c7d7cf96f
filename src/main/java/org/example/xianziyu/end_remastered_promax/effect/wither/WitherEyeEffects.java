/*
 * Two Forge bus handlers act for players wearing endrem:wither_eye, both deciding what counts as
 * undead through WitherEyeHelper's config list. One cancels LivingChangeTargetEvent when a listed
 * entity would take the wearer as its original target. The other runs when the wearer is hurt by a
 * source whose m_7639_ is a LivingEntity. It then hands that attacker via m_6710_ to each listed
 * Mob in a box around the player, provided m_6084_ is true and the mob is not the attacker itself.
 */
package org.example.xianziyu.end_remastered_promax.effect.wither;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WitherEyeEffects {
    private static final ResourceLocation WITHER_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "wither_eye");

    /**
     * 亡灵生物无法以佩戴者为目标
     */
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // The original target is what is checked, and the wearer test runs first; a mob absent
        // from the list, like the piglin brute in the tests, keeps the wearer as its target.
        if (event.getOriginalTarget() instanceof Player player && isWearingWitherEye(player)) {
            if (WitherEyeHelper.isUndead(event.getEntity())) event.setCanceled(true);
        }
    }

    /**
     * 反击光环：佩戴者被生物攻击时，半径内的亡灵生物转而攻击攻击者
     */
    @SubscribeEvent
    public static void onPlayerHurtRetaliation(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
        if (!isWearingWitherEye(player)) return;

        // The box comes from the player's m_20183_ passed through m_82400_ with
        // Config.witherEyeRetaliationRadius; in the tests a zombie moved 40 blocks away is not in
        // it and keeps its old target.
        AABB area = new AABB(player.m_20183_()).m_82400_(Config.witherEyeRetaliationRadius);
        for (Mob undead : player.m_9236_().m_6443_(Mob.class, area,
                mob -> mob != attacker && mob.m_6084_() && WitherEyeHelper.isUndead(mob))) {
            undead.m_6710_(attacker);
        }
    }

    private static boolean isWearingWitherEye(Player player) {
        // The AtomicBoolean lets the lambdas record a match; it stays false with no curios
        // inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(WITHER_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
