// Stand-in for Minecraft's Mob: a target, taken through LivingChangeTargetEvent; monsters seek the nearest player.
package net.minecraft.world.entity;

import java.util.Comparator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void m_6710_(LivingEntity newTarget) { // setTarget
        if (newTarget != target && !MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget))) {
            target = newTarget;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (target != null && !target.m_6084_()) {
            target = null;
        }
        // Stands in for target goals: the nearest living player in a 16-block box, with no sight
        // check or follow range, unlike Minecraft's AI.
        if (target == null && m_6095_().m_20674_() == MobCategory.MONSTER) {
            AABB range = new AABB(m_20185_(), m_20186_(), m_20189_(), m_20185_(), m_20186_(), m_20189_()).m_82400_(16.0);
            level.m_6443_(Player.class, range, p -> p.m_6084_()).stream()
                    .min(Comparator.comparingDouble(p -> distanceSq(p)))
                    .ifPresent(this::m_6710_);
        }
    }

    private double distanceSq(Entity other) {
        double dx = other.m_20185_() - m_20185_();
        double dy = other.m_20186_() - m_20186_();
        double dz = other.m_20189_() - m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }
}
