// Stand-in for Minecraft's DamageSources: the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each type holds just the one tag given here, fixed in code; in Minecraft, tag data also puts
     * magic under bypasses_armor, for one.
     */
    private static final DamageType MAGIC = new DamageType("magic", Set.of(DamageTypeTags.f_268731_));
    private static final DamageType ON_FIRE = new DamageType("onFire", Set.of(DamageTypeTags.f_268745_));
    private static final DamageType OUT_OF_WORLD = new DamageType("outOfWorld", Set.of(DamageTypeTags.f_268738_));
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());

    public DamageSource m_269425_() { // magic
        return new DamageSource(MAGIC, null);
    }

    public DamageSource onFire() {
        return new DamageSource(ON_FIRE, null);
    }

    public DamageSource fellOutOfWorld() {
        return new DamageSource(OUT_OF_WORLD, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }
}
