/*
 * Runs the ancient eye's curio hooks for a Player wearer and ignores any other entity. Equipping
 * adds an ADDITION attack damage modifier under a fixed UUID, and unequipping passes that same
 * UUID to m_22120_. Each tick advances a counter, and every Config.ancientEyeRepairInterval ticks
 * a repair pass runs over the entries of f_35975_ and both hands.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 古迹之眼（Ancient Eye）饰品实现
 * <p>
 * 功能：
 * 1. 穿戴时永久增加攻击伤害
 * 2. 按配置的间隔自动修复护甲及主副手中带耐久的物品
 */
public class AncientEyeCurios implements ICurio {

    private final ItemStack stack;
    private static final UUID UUID_ATTACK_DAMAGE = UUID.fromString("9f2d4a6b-7c8e-4f3a-9b1d-2e5c8a7d9f0b");
    /**
     * Counted per curio instance, and advanced only for Player wearers.
     */
    private int tickCounter = 0;

    public AncientEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            player.m_21051_(Attributes.f_22281_).m_22120_(UUID_ATTACK_DAMAGE);
            // The bonus is read from Config at equip time and fixed inside the modifier, so a
            // later config change applies only from the next equip.
            player.m_21051_(Attributes.f_22281_).m_22118_(new AttributeModifier(
                    UUID_ATTACK_DAMAGE, "ancient_eye_attack_bonus",
                    Config.ancientEyeAttackDamageBonus,
                    AttributeModifier.Operation.ADDITION
            ));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            player.m_21051_(Attributes.f_22281_).m_22120_(UUID_ATTACK_DAMAGE);
        }
    }

    @Override
    public void curioTick(SlotContext slotContext) {
        if (slotContext.entity() instanceof Player player) {
            tickCounter++;
            // With an interval of 1 or less the pass runs every tick; with 20 it runs on the 20th
            // call, after which the counter starts again from 0.
            if (tickCounter < Config.ancientEyeRepairInterval) return;
            tickCounter = 0;

            List<ItemStack> repairableItems = new ArrayList<>();
            for (ItemStack armorStack : player.m_150109_().f_35975_) {
                if (isValidRepairableItem(armorStack)) {
                    repairableItems.add(armorStack);
                }
            }
            ItemStack mainHand = player.m_21205_();
            if (isValidRepairableItem(mainHand)) repairableItems.add(mainHand);
            ItemStack offHand = player.m_21206_();
            if (isValidRepairableItem(offHand)) repairableItems.add(offHand);

            if (repairableItems.isEmpty()) return;

            int maxItems = Config.ancientEyeMaxRepairItems;
            // Items are taken in collection order, entries of f_35975_ first, then mainHand, then
            // offHand, so a small cap can leave the hands out and a cap of 0 or less repairs
            // nothing.
            for (int i = 0; i < Math.min(maxItems, repairableItems.size()); i++) {
                ItemStack targetStack = repairableItems.get(i);
                int maxDurability = targetStack.m_41776_();
                // With maxDurability 250 and a percent of 0.05, 12.5 truncates to 12; a percent
                // small enough to truncate to 0 is raised to 1, and the line below clamps the
                // result at 0.
                int repairAmount = Math.max(1, (int) (maxDurability * Config.ancientEyeRepairPercent));
                targetStack.m_41721_(Math.max(0, targetStack.m_41773_() - repairAmount));
            }
        }
    }

    private boolean isValidRepairableItem(ItemStack stack) {
        return stack.m_41776_() > 0 && stack.m_41773_() > 0;
    }
}
