// Stand-in for Minecraft's EntityType: the registered entity types with category and max health, and their tags.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new HashMap<>();

    public static final EntityType<Player> PLAYER = register("player", MobCategory.MISC, 20, null);
    public static final EntityType<ItemEntity> ITEM = register("item", MobCategory.MISC, 0, null);
    public static final EntityType<Mob> f_217015_ = register("warden", MobCategory.MONSTER, 500, Mob::new); // WARDEN

    static {
        Map<String, Integer> monsters = new java.util.LinkedHashMap<>();
        for (String id : new String[] {"zombie", "husk", "drowned", "zombie_villager", "zombified_piglin", "skeleton",
                "stray", "wither_skeleton", "phantom", "creeper"}) {
            monsters.put(id, 20);
        }
        monsters.putAll(Map.of("wither", 300, "enderman", 40, "piglin", 16, "piglin_brute", 50, "zoglin", 40,
                "pillager", 24, "vindicator", 24, "evoker", 24, "illusioner", 32));
        monsters.forEach((id, health) -> register(id, MobCategory.MONSTER, health, Mob::new));
        register("villager", MobCategory.MISC, 20, Mob::new);
        register("iron_golem", MobCategory.MISC, 100, Mob::new);
        register("axolotl", MobCategory.AXOLOTLS, 14, Mob::new);
        register("pig", MobCategory.CREATURE, 10, Mob::new);
        register("cow", MobCategory.CREATURE, 10, Mob::new);
        register("sheep", MobCategory.CREATURE, 8, Mob::new);
        register("skeleton_horse", MobCategory.CREATURE, 15, Mob::new);
        register("zombie_horse", MobCategory.CREATURE, 15, Mob::new);
        register("wolf", MobCategory.CREATURE, 8, TamableAnimal::new);
    }

    private final MobCategory category;
    /**
     * Max health sits on the type here; Minecraft takes it from each type's default attribute set.
     */
    private final float maxHealth;
    private final EntityFactory<T> factory;

    private EntityType(MobCategory category, float maxHealth, EntityFactory<T> factory) {
        this.category = category;
        this.maxHealth = maxHealth;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, MobCategory category, float maxHealth, EntityFactory<T> factory) {
        return BuiltInRegistries.f_256780_.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new EntityType<>(category, maxHealth, factory));
    }

    public MobCategory m_20674_() { // getCategory
        return category;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public String m_20675_() { // getDescriptionId
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return "entity." + id.getNamespace() + "." + id.m_135815_();
    }

    public boolean canCreate() {
        return factory != null;
    }

    /**
     * Throws NullPointerException for a type registered without a factory, such as player here;
     * Minecraft's create gives null when its factory makes nothing.
     */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) { // is
        // Reads each tag's ids from the classpath on first use and keeps them, where Minecraft
        // binds tags to registry entries as data packs load.
        return TAGS.computeIfAbsent(tag, TagKey::values).contains(BuiltInRegistries.f_256780_.m_7981_(this));
    }
}
