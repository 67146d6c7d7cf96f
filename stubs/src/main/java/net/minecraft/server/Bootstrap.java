// Stand-in for Minecraft's Bootstrap: registers the game's content and End Remastered's.
package net.minecraft.server;

import java.util.List;

import com.teamremastered.endrem.registry.ERContent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void bootStrap() {
        // Only runs these classes' static initialisers; Minecraft's bootStrap does much more and
        // guards against running twice.
        for (Class<?> content : List.of(Items.class, Blocks.class, MobEffects.class, Attributes.class, EntityType.class,
                Enchantment.class, ERContent.class)) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
