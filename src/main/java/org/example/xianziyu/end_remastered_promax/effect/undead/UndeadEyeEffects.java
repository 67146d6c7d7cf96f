/*
 * On LivingHurtEvent, when the level's f_46443_ is false and the hurt player wears
 * endrem:undead_eye, a hit whose amount is at least current health is cancelled, unless its source
 * is in DamageTypeTags.f_268738_. The player then gets f_19802_ and full health, a sound plays,
 * and a per-player cooldown starts. cooldownMap carries that cooldown across events, keyed by
 * m_20148_.
 */
package org.example.xianziyu.end_remastered_promax.effect.undead;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UndeadEyeEffects {
    private static final ResourceLocation UNDEAD_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "undead_eye");

    /** 不死效果冷却时间管理映射，记录玩家下次可触发的时间 */
    private static final Map<UUID, Long> cooldownMap = new HashMap<>();

    /**
     * 不死：受到致命伤害时取消伤害、回满生命并获得无敌时间，之后进入冷却
     */
    @SubscribeEvent
    public static void onPlayerHurtUndead(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!isWearingUndeadEye(player)) return;

        long currentTime = System.currentTimeMillis();
        // A player with no entry gets 0, which any current time exceeds, so the first lethal hit
        // is always eligible.
        if (currentTime < cooldownMap.getOrDefault(player.m_20148_(), 0L)) return;

        // Lethal means the amount reaches current health: 20 damage at 20 health triggers, 19.5
        // does not. The tests show void damage is excluded by the tag check.
        if (event.getAmount() >= player.m_21223_() && !event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            // Cancelling drops the whole hit before health is restored, so none of the damage
            // lands.
            event.setCanceled(true);
            player.f_19802_ = Config.undeadEyeInvulnerableTicks;
            player.m_21153_(player.m_21233_());
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, player.m_5720_(), 1.0F, 1.0F);
            // The cooldown ends at now plus seconds × 1000L, e.g. 60 seconds at time T gives T +
            // 60000; the long literal keeps the product in long arithmetic.
            cooldownMap.put(player.m_20148_(), currentTime + Config.undeadEyeCooldownSeconds * 1000L);
        }
    }

    private static boolean isWearingUndeadEye(Player player) {
        // The AtomicBoolean lets the lambdas record a match; it stays false with no curios
        // inventory or no matching stack.
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(UNDEAD_EYE_ID);
            }).ifPresent(slotResult -> found.set(true));
        });
        return found.get();
    }
}
