// Stand-in for Minecraft's Level: a flat floor below set blocks, one brightness, entities and recorded sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether"); // NETHER
    public static final ResourceKey<Level> f_46430_ = key("the_end"); // END

    public final boolean f_46443_ = false; // isClientSide
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int maxY;
    private final int floorY;
    private final Block floor;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private int brightness = 15;

    protected Level(ResourceKey<Level> dimension, int minY, int maxY, int floorY, Block floor) {
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
        this.floorY = floorY;
        this.floor = floor;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return dimension;
    }

    public int m_141937_() { // getMinBuildHeight
        return minY;
    }

    public int m_151558_() { // getMaxBuildHeight
        return maxY;
    }

    public int getFloorY() {
        return floorY;
    }

    /**
     * Fixed spawn; Minecraft reads the saved one.
     */
    public LevelData m_6106_() { // getLevelData
        return new LevelData() {
            public int m_6789_() {
                return 0;
            }

            public int m_6527_() {
                return 64;
            }

            public int m_6526_() {
                return 0;
            }
        };
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    /**
     * Ignores pos; Minecraft works out light for each position.
     */
    public int m_46803_(BlockPos pos) { // getMaxLocalRawBrightness
        return brightness;
    }

    /**
     * Outside the build height this gives plain air; Minecraft gives void air.
     */
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        boolean solid = pos.m_123342_() >= minY && pos.m_123342_() <= floorY;
        return (solid ? floor : Blocks.AIR).defaultBlockState();
    }

    /**
     * Always true and never updates neighbours; Minecraft returns false outside the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        blocks.put(pos.immutable(), state);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /**
     * Tests each entity's position only; Minecraft tests whether its bounding box intersects the
     * box.
     */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && box.contains(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Only records the sound; Minecraft sends it to nearby players other than the one given.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(sound.location() + " (" + source.name().toLowerCase() + ")");
    }

    /** The sounds played since the last call. */
    public List<String> takeSounds() {
        List<String> played = List.copyOf(sounds);
        sounds.clear();
        return played;
    }
}
