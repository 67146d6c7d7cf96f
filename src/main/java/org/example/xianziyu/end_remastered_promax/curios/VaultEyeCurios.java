/*
 * Gives a player stat bonuses while this curio is worn: on equip it adds attribute modifiers for
 * each effect group whose VaultEyeConfig flag is on, and on unequip it strips them all again.
 * Every modifier is keyed by a UUID, either one of the three fixed constants or a per-attribute
 * one from getEnvironmentUUID. Both methods must use the same UUIDs, or removal won't find what
 * equip added.
 */
package org.example.xianziyu.end_remastered_promax.curios;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;
import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public class VaultEyeCurios implements ICurio {
    private final ItemStack stack;

    /**
     * Fixed UUIDs let onUnequip remove exactly the modifiers onEquip added, without touching
     * modifiers from other sources on the same attributes.
     */
    private static final UUID UUID_ENVIRONMENT_ARMOR = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcde1");
    private static final UUID UUID_ENHANCE_HEALTH = UUID.fromString("e1f2a3b4-c5d6-7890-1234-567890abcde2");
    private static final UUID UUID_ANCIENT_ATTACK = UUID.fromString("9f2d4a6b-7c8e-4f3a-9b1d-2e5c8a7d9f0b");

    /**
     * Cache shared by every instance; once an attribute gets a UUID here it keeps it for the life
     * of the process.
     */
    private static final Map<Attribute, UUID> ENVIRONMENT_UUIDS = new HashMap<>();
    // Modifier UUID per attribute, derived from the attribute's registry name so it stays stable
    private static UUID getEnvironmentUUID(Attribute attr) {
        return ENVIRONMENT_UUIDS.computeIfAbsent(attr, a -> {
            ResourceLocation key = BuiltInRegistries.f_256951_.m_7981_(a);
            // UUID.nameUUIDFromBytes hashes the text, so the same registry key always yields the
            // same UUID across restarts; with no key a random UUID is made, which the cache keeps
            // stable only until restart.
            return key != null ? UUID.nameUUIDFromBytes(("vault_env_" + key).getBytes()) : UUID.randomUUID();
        });
    }

    public VaultEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        // Only players get modifiers; for any other wearer both methods return at once.
        if (!(slotContext.entity() instanceof Player player)) return;
        if (VaultEyeConfig.enableEnvironmentEffects) {
            AttributeInstance armor = player.m_21051_(Attributes.f_22284_);
            if (armor != null) {
                // Removing the same UUID first keeps repeated equips from stacking or clashing
                // with a modifier already present under that id.
                armor.m_22120_(UUID_ENVIRONMENT_ARMOR);
                armor.m_22125_(new AttributeModifier(UUID_ENVIRONMENT_ARMOR, "vault_environment_armor", 4.0,
                        AttributeModifier.Operation.ADDITION));
            }
            for (Attribute attr : Config.environmentEyeAffectedAttributes) {
                AttributeInstance instance = player.m_21051_(attr);
                if (instance != null) {
                    UUID uuid = getEnvironmentUUID(attr);
                    instance.m_22120_(uuid);
                    // MULTIPLY_BASE scales the attribute's base plus its ADDITION modifiers by the
                    // config value, so 0.1 on a base of 20 with no additions adds 2.
                    instance.m_22125_(new AttributeModifier(uuid,
                            "vault_environment_exotic",
                            Config.environmentEyeBonusPercent,
                            AttributeModifier.Operation.MULTIPLY_BASE));
                }
            }
        }

        if (VaultEyeConfig.enableEnhanceEffects) {
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                maxHealth.m_22120_(UUID_ENHANCE_HEALTH);
                maxHealth.m_22125_(new AttributeModifier(UUID_ENHANCE_HEALTH,
                        "vault_enhance_health",
                        Config.enhanceEyeMaxHealthBonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }

        if (VaultEyeConfig.enableAncientEffects) {
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            if (attackDamage != null) {
                attackDamage.m_22120_(UUID_ANCIENT_ATTACK);
                attackDamage.m_22125_(new AttributeModifier(UUID_ANCIENT_ATTACK,
                        "vault_ancient_attack",
                        Config.ancientEyeAttackDamageBonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (!(slotContext.entity() instanceof Player player)) return;
        // The lines here run whatever the config flags now say, so modifiers added while a flag
        // was on are still cleared after it is switched off.
        player.m_21051_(Attributes.f_22284_).m_22120_(UUID_ENVIRONMENT_ARMOR);
        for (Attribute attr : Config.environmentEyeAffectedAttributes) {
            AttributeInstance instance = player.m_21051_(attr);
            // Goes through the same cache, so the UUID matches the one onEquip gave this
            // attribute.
            if (instance != null) instance.m_22120_(getEnvironmentUUID(attr));
        }
        player.m_21051_(Attributes.f_22276_).m_22120_(UUID_ENHANCE_HEALTH);
        player.m_21051_(Attributes.f_22281_).m_22120_(UUID_ANCIENT_ATTACK);
    }
}
