/*
 * Gives a Player wearer extra max health while the curio is worn. onEquip builds an ADDITION
 * modifier from Config.enhanceEyeMaxHealthBonus under a fixed UUID, and onUnequip passes that UUID
 * to m_22120_. Both hooks skip wearers that are not Player and a null attribute instance.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class EnhanceEyeCurios implements ICurio {

    private final ItemStack stack;
    /**
     * Kept constant so the modifier made in onEquip and the id targeted in onUnequip match across
     * calls and restarts.
     */
    private static final UUID UUID_MAX_HEALTH = UUID.fromString("e1f2a3b4-c5d6-7890-1234-567890abcdef");

    public EnhanceEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                // Called with the same UUID before m_22125_, so a repeated equip first handles
                // anything left under that id. The bonus amount is fixed once the modifier is
                // created.
                maxHealth.m_22120_(UUID_MAX_HEALTH);
                maxHealth.m_22125_(new AttributeModifier(UUID_MAX_HEALTH,
                        "enhance_eye_health",
                        Config.enhanceEyeMaxHealthBonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                maxHealth.m_22120_(UUID_MAX_HEALTH);
            }
        }
    }
}
