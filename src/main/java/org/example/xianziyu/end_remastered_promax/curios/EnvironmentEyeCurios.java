/*
 * While a Player wears it, adds a flat +4 armor modifier and a MULTIPLY_BASE modifier to each
 * attribute in Config.environmentEyeAffectedAttributes, and on unequip passes the same UUIDs to
 * m_22120_. Per-attribute UUIDs come from getExoticUUID, which derives them from the attribute's
 * registry key and caches them in a static map shared by all instances.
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

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * 环境之眼 Curios 实现类
 * 负责穿戴时修改实体属性
 */
public class EnvironmentEyeCurios implements ICurio {
    private final ItemStack stack;

    public EnvironmentEyeCurios(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return stack;
    }

    private static final UUID UUID_ARMOR      = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");
    /**
     * Filled lazily by getExoticUUID and never cleared, so each attribute keeps one UUID for the
     * life of the JVM.
     */
    private static final Map<Attribute, UUID> EXOTIC_UUIDS = new HashMap<>();

    // 按属性注册名生成固定的修饰符 UUID，并缓存
    private static UUID getExoticUUID(Attribute attr) {
        return EXOTIC_UUIDS.computeIfAbsent(attr, a -> {
            ResourceLocation key = BuiltInRegistries.f_256951_.m_7981_(a);
            // nameUUIDFromBytes is deterministic, so a given key yields the same UUID across
            // restarts; the random fallback stays stable only within one run, through the cache.
            return key != null
                    ? UUID.nameUUIDFromBytes(("env_exotic_" + key).getBytes())
                    : UUID.randomUUID();
        });
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack) {
        if (slotContext.entity() instanceof Player player) {
            // 护甲 +4
            AttributeInstance armor = player.m_21051_(Attributes.f_22284_);
            if (armor != null) {
                armor.m_22120_(UUID_ARMOR);
                armor.m_22125_(new AttributeModifier(UUID_ARMOR, "environment_eye_armor", 4.0,
                        AttributeModifier.Operation.ADDITION));
            }

            // 配置中列出的属性按基础值百分比加成
            for (Attribute attr : Config.environmentEyeAffectedAttributes) {
                AttributeInstance instance = player.m_21051_(attr);
                if (instance != null) {
                    UUID uuid = getExoticUUID(attr);
                    instance.m_22120_(uuid);
                    // MULTIPLY_BASE scales the base: with a base of 4, no ADDITION modifiers and a
                    // bonus of 0.25, it adds 1.
                    instance.m_22125_(new AttributeModifier(uuid, "environment_eye_exotic",
                            Config.environmentEyeBonusPercent,
                            AttributeModifier.Operation.MULTIPLY_BASE));
                }
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack) {
        if (slotContext.entity() instanceof Player player) {
            player.m_21051_(Attributes.f_22284_).m_22120_(UUID_ARMOR);
            // Only the attributes listed at unequip time are visited, so this mirrors onEquip only
            // while that list has not changed.
            for (Attribute attr : Config.environmentEyeAffectedAttributes) {
                AttributeInstance instance = player.m_21051_(attr);
                if (instance != null) {
                    instance.m_22120_(getExoticUUID(attr));
                }
            }
        }
    }
}
