// Stand-in for Minecraft's Entity: type, level, position, flags and counters.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    protected Level level;
    private double x;
    private double y;
    private double z;
    private int ticksFrozen;
    private int remainingFireTicks;
    private boolean inWater;
    private boolean shiftKeyDown;
    private boolean removed;
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public Level m_9236_() { // level
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public RandomSource m_217043_() { // getRandom
        return random;
    }

    public DamageSources m_269291_() { // damageSources
        return level.damageSources();
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { // getX
        return x;
    }

    public double m_20186_() { // getY
        return y;
    }

    public double m_20189_() { // getZ
        return z;
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.containing(x, y, z);
    }

    public float m_146908_() { // getYRot
        // Always 0 here, as is getXRot below; Minecraft returns the entity's stored yaw and pitch.
        return 0.0F;
    }

    public float m_146909_() { // getXRot
        return 0.0F;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) { // setTicksFrozen
        ticksFrozen = ticks;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean m_6060_() { // isOnFire
        return remainingFireTicks > 0;
    }

    public boolean m_20069_() { // isInWater
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean m_6144_() { // isShiftKeyDown
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20147_() { // isInvulnerable
        // Always false here; in Minecraft it reads a flag set by setInvulnerable.
        return false;
    }

    public boolean m_6084_() { // isAlive
        return !removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    /** One server tick of this entity. */
    public void tick() {
        // Only counts ticks and burns fire down by one; Minecraft's tick also deals fire damage
        // every 20 ticks and updates freezing and water state.
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }
}
