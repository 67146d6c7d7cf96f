/*
 * Changes combat for players who have an endrem:magical_eye in any Curios slot, against affected
 * entities. An entity is affected if it is in the end_remastered_promax:illagers entity tag or
 * listed in Config.magicalEyeExtraEntities. Two LivingHurtEvent handlers scale damage the wearer
 * deals to such entities and damage they deal to the wearer. A LivingDeathEvent handler may spawn
 * a totem where such an entity died. Each handler first confirms the wearer through
 * isWearingMagicalEye and reads its numbers from Config on every event.
 */
package org.example.xianziyu.end_remastered_promax.effect.magical;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MagicalEyeEffects {
    private static final ResourceLocation MAGICAL_EYE_ID = ResourceLocation.fromNamespaceAndPath("endrem", "magical_eye");
    private static final TagKey<EntityType<?>> ILLAGERS_TAG = TagKey.m_203882_(
            Registries.f_256939_,
            ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "illagers")
    );

    /**
     * 检查实体是否为受影响的掠夺生物（标签或配置列表中的实体）
     */
    private static boolean isAffectedEntity(LivingEntity entity) {
        // 检查是否属于掠夺者标签
        if (entity.m_6095_().m_204039_(ILLAGERS_TAG)) {
            // The tag check returns first, so the config list is only consulted for entity types
            // outside the tag.
            return true;
        }
        // 检查是否在配置的额外实体列表中
        return Config.magicalEyeExtraEntities.contains(entity.m_6095_());
    }

    /**
     * 攻击受影响的掠夺生物时增加伤害
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof Player player) {
            if (!isWearingMagicalEye(player)) {
                return;
            }
            
            LivingEntity target = event.getEntity();
            // The current amount is multiplied, so changes other handlers already made to it are
            // kept. A multiplier of 1.5 turns 8 damage into 12.
            if (isAffectedEntity(target)) {
                // 增加伤害
                event.setAmount(event.getAmount() * Config.magicalEyeDamageMultiplier);
            }
        }
    }

    /**
     * 受到受影响的掠夺生物攻击时减免伤害
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isWearingMagicalEye(player)) {
                return;
            }
            
            DamageSource source = event.getSource();
            // When the source's m_7639_() is not a LivingEntity, the amount is left unchanged.
            // With a factor of 0.7, 10 damage from an affected attacker becomes 7.
            if (source.m_7639_() instanceof LivingEntity attacker) {
                if (isAffectedEntity(attacker)) {
                    // 减免伤害
                    event.setAmount(event.getAmount() * Config.magicalEyeDamageReduction);
                }
            }
        }
    }

    /**
     * 击杀受影响的掠夺生物时有几率掉落不死图腾
     */
    @SubscribeEvent
    public static void onKillIllager(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof Player player) {
            if (!isWearingMagicalEye(player)) {
                return;
            }
            
            LivingEntity target = event.getEntity();
            if (isAffectedEntity(target)) {
                // 检查是否触发掉落
                if (player.m_217043_().m_188500_() < Config.magicalEyeTotemDropChance) {
                    // 掉落不死图腾
                    ItemEntity totem = new ItemEntity(
                            target.m_9236_(),
                            target.m_20185_(),
                            target.m_20186_(),
                            target.m_20189_(),
                            new ItemStack(Items.f_42747_)
                    );
                    // The totem is spawned as a new item entity at the target's coordinates in the
                    // target's level, apart from the event's own drops.
                    target.m_9236_().m_7967_(totem);
                }
            }
        }
    }

    private static boolean isWearingMagicalEye(Player player) {
        // An AtomicBoolean holds the result because the lambdas cannot assign a local variable. It
        // stays false when the player has no Curios inventory or when no slot holds the eye.
        final AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(MAGICAL_EYE_ID);
            }).ifPresent(slot -> found.set(true));
        });
        return found.get();
    }
}
