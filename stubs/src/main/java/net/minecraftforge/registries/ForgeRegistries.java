// Stand-in for Forge's ForgeRegistries: views of the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only items and blocks are offered here, whereas Forge's ForgeRegistries also holds many other
 * registries, such as entity types.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = view(BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<Block> BLOCKS = view(BuiltInRegistries.BLOCK);

    private static <V> IForgeRegistry<V> view(Registry<V> registry) {
        return new IForgeRegistry<>() {
            @Override
            public ResourceKey<Registry<V>> getRegistryKey() {
                return registry.key();
            }

            @Override
            public ResourceLocation getKey(V value) {
                return registry.m_7981_(value);
            }

            @Override
            public V getValue(ResourceLocation key) {
                return registry.m_7745_(key);
            }
        };
    }
}
