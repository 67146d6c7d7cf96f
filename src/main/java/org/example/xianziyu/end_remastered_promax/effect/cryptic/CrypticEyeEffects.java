/*
 * Multiplies a player's damage by the enchantment levels they carry while the cryptic eye is in a
 * Curios slot. The hurt handler stops on the client side, then checks for the eye, then sums
 * enchantment levels through getTotalEnchantmentLevels. It scales the hurt amount by one plus that
 * sum times the per-level value from Config.
 */
package org.example.xianziyu.end_remastered_promax.effect.cryptic;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "end_remastered_promax", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrypticEyeEffects {
    private static final ResourceLocation CRYPTIC_EYE_ID = ResourceLocation.fromNamespaceAndPath(
            "endrem", "cryptic_eye");

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // 1. 验证攻击者：必须是玩家
        if (!(event.getSource().m_7639_() instanceof Player player)) {
            return;
        }

        // 客户端逻辑中止：仅在服务端（逻辑端）执行核心计算
        if (player.m_9236_().f_46443_) {
            // Only the client-side copy of the event ends here, before the curios scan and the
            // enchantment walk, so both of those run on the server alone.
            return;
        }

        // 2. 检查饰品槽：必须佩戴【晦涩之眼】
        if (!isWearingCrypticEye(player)) {
            return;
        }

        // 3. 统计所有装备上的魔咒总等级（所有槽位之和）
        int totalLevels = getTotalEnchantmentLevels(player);
        // Zero levels would give a multiplier of exactly 1, so returning leaves the amount
        // untouched. As an example of the nonzero case, 12 levels at 0.05 per level gives 1.6,
        // which turns 10 damage into 16. The growth is linear, with no cap.
        if (totalLevels == 0) {
            return; // 无魔咒，无加成
        }

        // 4. 计算总增益倍率（1 + 总等级 × 每级X%）
        float multiplier = 1.0f + totalLevels * Config.crypticEyeDamagePerLevel;

        // 5. 应用倍率（服务端有效，直接影响实际伤害）
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * 统计玩家身上所有装备、饰品槽的魔咒总等级（原版+Curios API）
     */
    private static int getTotalEnchantmentLevels(Player player) {
        // 用AtomicInteger在Lambda中累加
        AtomicInteger total = new AtomicInteger(0);

        // 原版装备魔咒统计（盔甲、主副手）
        for (ItemStack armor : player.m_6168_()) {
            // Each stack's enchantment map is summed by level, so a level-5 enchantment counts 5,
            // not 1.
            total.addAndGet(EnchantmentHelper.m_44831_(armor).values().stream().mapToInt(Integer::intValue).sum());
        }
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21205_()).values().stream().mapToInt(Integer::intValue).sum());
        total.addAndGet(EnchantmentHelper.m_44831_(player.m_21206_()).values().stream().mapToInt(Integer::intValue).sum());

        // Curios饰品槽魔咒统计
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            // Every non-empty curio stack adds its levels too, and that includes the cryptic eye
            // itself if it is enchanted.
            for (int slot = 0; slot < inv.getSlots(); slot++) {
                ItemStack stack = inv.getEquippedCurios().getStackInSlot(slot);
                if (!stack.m_41619_()) {
                    total.addAndGet(EnchantmentHelper.m_44831_(stack).values().stream().mapToInt(Integer::intValue).sum());
                }

            }
        });
        return total.get();
    }

    /**
     * 检查玩家是否佩戴晦涩之眼
     */
    private static boolean isWearingCrypticEye(Player player) {
        AtomicBoolean found = new AtomicBoolean(false);
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            inv.findFirstCurio(stack -> {
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                return itemId != null && itemId.equals(CRYPTIC_EYE_ID);
            }).ifPresent(slotResult -> {
                found.set(true);
            });
        });
        return found.get();
    }
}
