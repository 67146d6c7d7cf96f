/*
 * While a player wears it, puts an ADDITION modifier of Config.lostEyeAttackDamageBonus on
 * Attributes.f_22281_ under one fixed UUID, and passes that UUID to m_22120_ again on unequip.
 * curioTick counts calls per instance and, once every Config.lostEyeRepairInterval calls, gathers
 * stacks passing isValidRepairableItem from f_35975_, then m_21205_ and m_21206_. It lowers
 * m_41773_ on up to Config.lostEyeMaxRepairItems of them, in that gathering order.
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
 * 失落之眼（Lost Eye）饰品实现
 * <p>
 * 功能：
 * 1. 穿戴时增加攻击伤害，卸下时移除
 * 2. 按配置的间隔自动修复护甲及主副手中带耐久的物品
 */
public class LostEyeCurios implements ICurio {

    private final ItemStack stack;
    /**
     * A fixed literal UUID, so the modifier added on equip is the one addressed on unequip, even
     * across restarts.
     */
    private static final UUID UUID_ATTACK_DAMAGE = UUID.fromString("3c6e1f0a-8b2d-4e7f-a5c9-1d4b7e2f6a83");
    /**
     * Held per instance, not per player; reset to zero each time it reaches the interval, so with
     * an interval of 20 the repair runs on calls 20, 40, 60 and so on.
     */
    private int tickCounter = 0;

    public LostEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            // m_22120_ is called with the UUID before the new modifier is added, so re-equipping
            // works with a single modifier under that UUID.
            player.m_21051_(Attributes.f_22281_).m_22120_(UUID_ATTACK_DAMAGE);
            player.m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier(
                    UUID_ATTACK_DAMAGE, "lost_eye_attack_bonus",
                    Config.lostEyeAttackDamageBonus,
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
            // The counter is at least 1 here, so an interval of 1 or less never returns early and
            // the repair runs on every call.
            if (tickCounter < Config.lostEyeRepairInterval) return;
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

            // The cap applies in list order, so the f_35975_ entries come before the two hands;
            // with a cap of 2 and four qualifying stacks, only the first two gathered are
            // repaired.
            for (int i = 0; i < Math.min(Config.lostEyeMaxRepairItems, repairableItems.size()); i++) {
                ItemStack targetStack = repairableItems.get(i);
                // At least 1 point per pass: m_41776_ 250 with percent 0.05 gives (int) 12.5 = 12,
                // while 10 × 0.05 = 0.5 floors to 0 and is raised to 1. The next line clamps the
                // result at 0.
                int repairAmount = Math.max(1, (int) (targetStack.m_41776_() * Config.lostEyeRepairPercent));
                targetStack.m_41721_(Math.max(0, targetStack.m_41773_() - repairAmount));
            }
        }
    }

    private boolean isValidRepairableItem(ItemStack stack) {
        // Both m_41776_ and m_41773_ must be positive, so a stack at 0 on either is left out of
        // the list.
        return stack.m_41776_() > 0 && stack.m_41773_() > 0;
    }
}
