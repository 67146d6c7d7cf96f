/*
 * Gives players extra combat and survival behaviour while any Curios slot holds the item
 * end_remastered_promax:environment_eye. Four LivingHurtEvent handlers each repeat the
 * isWearingEnvironmentEye scan. One cancels tagged damage taken by the wearer. The other three act
 * only when the damage source's entity is the wearer: they scale the amount, apply two effects and
 * offset armor. A PlayerTickEvent handler zeroes a per-player counter, and every tunable value is
 * read from static Config fields on each call.
 */
package org.example.xianziyu.end_remastered_promax.effect.environment;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnvironmentEyeEffects {

    /**
     * A worn stack counts only if its item's registry key equals this id exactly.
     */
    private static final ResourceLocation ENVIRONMENT_EYE_ID = ResourceLocation.fromNamespaceAndPath("end_remastered_promax", "environment_eye");

    /**
     * 玩家受到火焰伤害免疫
     */
    @SubscribeEvent
    public static void onPlayerTakeFireDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isWearingEnvironmentEye(player)) return;
        if (!Config.environmentEyeImmuneToFire) return;

        DamageSource source = event.getSource();
        // 检查是否是火焰伤害
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            // Cancelling drops the whole hit rather than lowering its amount; damage without the
            // DamageTypeTags.f_268745_ tag passes through unchanged.
            event.setCanceled(true);
        }
    }

    /**
     * 玩家对被点燃的生物伤害加成（主世界与下界倍率分别配置）
     */
    @SubscribeEvent
    public static void onPlayerAttackFireEntity(LivingHurtEvent event) {
        // Keys on the source's m_7639_ entity rather than the hurt entity, so this and the next
        // two handlers return untouched unless the wearer caused the damage.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingEnvironmentEye(player)) return;

        LivingEntity target = event.getEntity();
        if (!target.m_6060_()) return;

        // 根据维度应用不同的伤害加成
        float multiplier = player.m_9236_().m_46472_() == Level.f_46429_
                ? Config.environmentEyeDamageMultiplierNether
                : Config.environmentEyeDamageMultiplierOverworld;

        // The Nether value is used only when the player's dimension key equals Level.f_46429_; any
        // other dimension gets the Overworld value. Example: 6 damage with multiplier 1.5 becomes
        // 9.
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * 玩家攻击时对目标造成寒冷效果（减速和虚弱）
     */
    @SubscribeEvent
    public static void onPlayerAttackCold(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingEnvironmentEye(player)) return;

        LivingEntity target = event.getEntity();

        // Both effects are added on every hit the wearer causes, with no Config switch, ambient
        // false and visible true.
        target.m_7292_(new MobEffectInstance(
                MobEffects.f_19597_,
                Config.environmentEyeSlownessDuration,
                Config.environmentEyeSlownessAmplifier,
                false,
                true
        ));

        // 给目标添加虚弱效果
        target.m_7292_(new MobEffectInstance(
                MobEffects.f_19613_,
                Config.environmentEyeWeaknessDuration,
                Config.environmentEyeWeaknessAmplifier,
                false,
                true
        ));
    }

    /**
     * 玩家免疫冰冻效果（冻住状态）
     * 使用 PlayerTickEvent 在每个tick清除冻结状态
     */
    @SubscribeEvent
    public static void onPlayerTickFreeze(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so filtering to END runs the reset
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (!isWearingEnvironmentEye(player)) return;
        // Past both checks the value set through m_146917_ is forced to 0 at the end of every
        // tick.
        if (!Config.environmentEyeImmuneToFreezing) return;

        // 清除冻结计时
        player.m_146917_(0);
    }

    /**
     * 检查玩家是否佩戴环境之眼
     */
    private static boolean isWearingEnvironmentEye(Player player) {
        // A lambda cannot reassign a local, so the result is carried in an AtomicBoolean; it stays
        // false with no Curios inventory or no matching stack.
        AtomicBoolean hasEye = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return id != null && id.equals(ENVIRONMENT_EYE_ID);
            }).ifPresent(result -> hasEye.set(true));
        });
        return hasEye.get();
    }

    /**
     * 玩家攻击时无视部分盔甲效果
     */
    @SubscribeEvent
    public static void onPlayerAttackArmorPenetration(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!isWearingEnvironmentEye(player)) return;

        LivingEntity target = event.getEntity();
        float armorValue = target.m_21230_();

        if (armorValue <= 0) return;

        float toughness = (float) target.m_21133_(Attributes.f_22285_);
        float originalDamage = event.getAmount();

        // 计算盔甲减免效果
        // 原始盔甲减免百分比 = min(20, max(盔甲值/5, 盔甲值 - 原始伤害/(2 + 坚韧度/4))) / 25
        float effectiveArmor = Math.min(20.0f, Math.max(armorValue / 5.0f, armorValue - originalDamage / (2.0f + toughness / 4.0f)));
        // Example: armor 10, toughness 0, damage 8 gives max(2, 10 - 8/2) = 6, so reduction 0.24;
        // the cap of 20 keeps it at most 0.8, so the divisor below stays positive.
        float armorReduction = effectiveArmor / 25.0f;

        // 按穿透比例降低盔甲减免
        float penetration = Config.environmentEyeArmorPenetration;
        float newArmorReduction = armorReduction * (1.0f - penetration);

        // 计算新的伤害：原始伤害 * (1 - 新减免) / (1 - 原始减免)
        float newDamage = originalDamage * (1.0f - newArmorReduction) / (1.0f - armorReduction);
        // With penetration 0.5 the reduction halves to 0.12 and 8 becomes 8 * 0.88 / 0.76 ≈ 9.26;
        // penetration 0 leaves 8.
        event.setAmount(newDamage);
    }
}
