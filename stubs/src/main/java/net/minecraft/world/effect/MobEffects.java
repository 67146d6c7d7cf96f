// Stand-in for Minecraft's MobEffects: registers the effects the mod and the host use.
package net.minecraft.world.effect;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only some of the effects, each with just a beneficial flag in place of Minecraft's
 * beneficial, harmful or neutral category.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = register("slowness", false); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19599_ = register("mining_fatigue", false); // DIG_SLOWDOWN
    public static final MobEffect f_19608_ = register("water_breathing", true); // WATER_BREATHING
    public static final MobEffect f_19612_ = register("hunger", false); // HUNGER
    public static final MobEffect f_19613_ = register("weakness", false); // WEAKNESS

    static {
        List.of("speed", "haste", "strength", "jump_boost", "regeneration", "resistance", "fire_resistance",
                "invisibility", "night_vision", "health_boost", "absorption", "saturation", "luck")
                .forEach(id -> register(id, true));
        List.of("poison", "wither", "darkness", "nausea", "blindness", "levitation", "bad_omen")
                .forEach(id -> register(id, false));
    }

    private static MobEffect register(String id, boolean beneficial) {
        return BuiltInRegistries.f_256974_.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new MobEffect(beneficial));
    }
}
