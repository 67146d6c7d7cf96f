/*
 * Adds a MULTIPLY_BASE modifier of Config.exoticEyeBonusPercent to each attribute in
 * Config.exoticEyeAffectedAttributes while a player wears the stack. onEquip and onUnequip both
 * ask getExoticUUID for the per-attribute UUID, so both work on the same modifier identity.
 * Wearers that are not players, and attributes for which m_21051_ returns null, are skipped in
 * both methods.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.example.xianziyu.end_remastered_promax.Config;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 异国之眼 Curios 实现类
 * 穿戴时按基础值百分比提升配置中列出的属性
 */
public class ExoticEyeCurios implements ICurio {
    private final ItemStack stack;
    /**
     * Shared by every instance and filled lazily by getExoticUUID, so each attribute keeps one
     * UUID for the life of the class.
     */
    private static final Map<Attribute, UUID> EXOTIC_UUIDS = new HashMap<>();

    public ExoticEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    // 按属性注册名生成固定的修饰符 UUID，并缓存
    private static UUID getExoticUUID(Attribute attr) {
        // The UUID is name-based on "exotic_" plus the attribute's key, so it comes out the same
        // on every run; only a null key falls back to a random UUID, which the cache then keeps
        // fixed until the game stops.
        return EXOTIC_UUIDS.computeIfAbsent(attr, a -> {
            ResourceLocation key = BuiltInRegistries.f_256951_.m_7981_(a);
            return key != null
                    ? UUID.nameUUIDFromBytes(("exotic_" + key).getBytes())
                    : UUID.randomUUID();
        });
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            for (Attribute attr : Config.exoticEyeAffectedAttributes) {
                AttributeInstance instance = player.m_21051_(attr);
                if (instance != null) {
                    UUID uuid = getExoticUUID(attr);
                    // The same UUID goes to m_22120_ before the new modifier is handed to
                    // m_22125_. With MULTIPLY_BASE the bonus scales the base value, e.g. a percent
                    // of 0.1 on a base of 20 adds 2.
                    instance.m_22120_(uuid);
                    instance.m_22125_(new AttributeModifier(uuid, "exotic_eye_bonus",
                            Config.exoticEyeBonusPercent,
                            AttributeModifier.Operation.MULTIPLY_BASE));
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            for (Attribute attr : Config.exoticEyeAffectedAttributes) {
                AttributeInstance instance = player.m_21051_(attr);
                if (instance != null) {
                    // Only the UUID is needed here; it is the cached one used on equip, so the
                    // matching modifier is targeted.
                    instance.m_22120_(getExoticUUID(attr));
                }
            }
        }
    }
}
