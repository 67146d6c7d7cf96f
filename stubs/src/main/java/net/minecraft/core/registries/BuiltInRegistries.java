// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/**
 * Holds only seven registries, each created empty, unlike Minecraft, which creates and fills many
 * more at bootstrap.
 */
public class BuiltInRegistries {
    private static final List<Registry<?>> REGISTRIES = new ArrayList<>();

    public static final Registry<Item> f_257033_ = create(Registries.key("item")); // ITEM
    public static final Registry<Block> BLOCK = create(Registries.key("block"));
    public static final Registry<EntityType<?>> f_256780_ = create(Registries.f_256939_); // ENTITY_TYPE
    public static final Registry<MobEffect> f_256974_ = create(Registries.key("mob_effect")); // MOB_EFFECT
    public static final Registry<Attribute> f_256951_ = create(Registries.key("attribute")); // ATTRIBUTE
    public static final Registry<Enchantment> ENCHANTMENT = create(Registries.key("enchantment"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.f_279569_);

    private static <T> Registry<T> create(net.minecraft.resources.ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRIES.add(registry);
        return registry;
    }

    /** Every registry, items first. */
    public static List<Registry<?>> registries() {
        return REGISTRIES;
    }
}
