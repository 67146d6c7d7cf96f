// Stand-in for Minecraft's Items: the items the mod's code and config defaults name, and the host's gear.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item f_42545_ = register("ender_eye", new Item.Properties()); // ENDER_EYE
    public static final Item f_42747_ = register("totem_of_undying", new Item.Properties().m_41487_(1)); // TOTEM_OF_UNDYING

    static {
        // Each gets a stack size of 64, though Minecraft stacks ender pearls to 16 and milk
        // buckets to 1.
        List.of("emerald", "iron_ingot", "ender_pearl", "gold_ingot", "netherite_scrap", "wither_skeleton_skull", "diamond",
                "golden_carrot", "milk_bucket", "white_wool", "arrow", "tnt", "enchanted_golden_apple", "golden_apple")
                .forEach(id -> register(id, new Item.Properties()));
        Map.of("diamond_sword", 1561, "diamond_helmet", 363, "diamond_chestplate", 528, "diamond_leggings", 495,
                "diamond_boots", 429, "shield", 336).forEach((id, durability) -> register(id, new Item.Properties().durability(durability)));
    }

    private static Item register(String id, Item.Properties properties) {
        return BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new Item(properties));
    }
}
