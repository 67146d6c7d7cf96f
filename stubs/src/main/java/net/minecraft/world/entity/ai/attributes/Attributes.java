// Stand-in for Minecraft's Attributes: the attributes with vanilla defaults and bounds.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only these nine attributes; Minecraft's Attributes holds more, such as flying speed.
 */
public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20.0, 1.0, 1024.0); // MAX_HEALTH
    public static final Attribute f_22281_ = register("generic.attack_damage", 2.0, 0.0, 2048.0); // ATTACK_DAMAGE
    public static final Attribute f_22284_ = register("generic.armor", 0.0, 0.0, 30.0); // ARMOR
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0.0, 0.0, 20.0); // ARMOR_TOUGHNESS

    static {
        register("generic.movement_speed", 0.7, 0.0, 1024.0);
        register("generic.attack_speed", 4.0, 0.0, 1024.0);
        register("generic.luck", 0.0, -1024.0, 1024.0);
        register("generic.knockback_resistance", 0.0, 0.0, 1.0);
        register("generic.follow_range", 32.0, 0.0, 2048.0);
    }

    private static Attribute register(String id, double defaultValue, double min, double max) {
        return BuiltInRegistries.f_256951_.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new Attribute(defaultValue, min, max));
    }
}
