// Stand-in for Minecraft's Enchantment: registers the enchantments the host uses.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    static {
        List.of("sharpness", "protection", "unbreaking").forEach(id ->
                BuiltInRegistries.ENCHANTMENT.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new Enchantment()));
    }
}
