/*
 * Drives the handlers in the effect packages through GameTest's run commands, then reads player
 * health, mob targets and active effects. Each test equips one endrem eye and checks that its
 * effect applies only in the intended case, such as magic damage, hunger or an undead mob.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

class ConfiguredEyeEffectsTest extends GameTest {
    @Test
    void evilEyeReducesMagicDamageOnly() {
        run("equip endrem:evil_eye", "spawn zombie", "hurt magic 10");
        // Health starts at 20, so 16 means the 10 magic damage was cut to 4; the next 10 from mob
        // 1 is not magic and lands in full, leaving 6.
        assertEquals(16, health(), 1e-4);
        run("hurt 1 10");
        assertEquals(6, health(), 1e-4);
    }

    @Test
    void witchEyeGivesABeneficialEffectWhenHurt() {
        run("equip endrem:witch_eye", "hurt magic 1");
        MobEffectInstance given = player.getActiveEffects().iterator().next();
        // The given effect must come from the configured list, with the duration and amplifier the
        // handler sets.
        assertTrue(Config.witchEyeBeneficialEffects.contains(given.m_19544_()));
        assertEquals(200, given.getDuration());
        assertEquals(0, given.getAmplifier());
    }

    @Test
    void undeadEyeSavesOncePerCooldown() {
        String saved = run("equip endrem:undead_eye", "hurt magic 100");
        assertEquals(20, health());
        // f_19802_ holds the configured invulnerable ticks, 20 here, and the output shows the
        // totem sound was played.
        assertEquals(20, player.f_19802_);
        assertTrue(saved.contains("sound minecraft:item.totem.use"));

        // Twenty game ticks do not end a cooldown measured in wall-clock milliseconds, so the
        // second lethal hit kills.
        run("tick 20", "hurt magic 100");
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void undeadEyeDoesNotSaveFromTheVoid() {
        run("equip endrem:undead_eye", "hurt void 100");
        // Void damage falls in the excluded tag, so the eye does not save the player.
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void oldEyeHealsUnderHungerOnly() {
        run("equip endrem:old_eye", "hurt magic 10", "tick 10");
        assertEquals(10, health(), 1e-4);
        run("effect me hunger 100", "tick 10");
        // Without hunger, 10 ticks heal nothing; with it, one heal of 1.2 lands, and the next 9
        // ticks add none because no new multiple of the interval is reached.
        assertEquals(11.2f, health(), 1e-4);
        run("tick 9");
        assertEquals(11.2f, health(), 1e-4);
    }

    @Test
    void witherEyeKeepsTheUndeadOffAndTurnsThemOnTheAttacker() {
        run("equip endrem:wither_eye", "spawn zombie", "spawn piglin_brute", "spawn zombie", "spawn pig");
        // The third mob, moved 40 blocks away and aimed at the pig, checks both the radius limit
        // and that a target set on another mob is left alone.
        mob(3).setPos(player.m_20185_() + 40, player.m_20186_(), player.m_20189_());
        mob(3).m_6710_(mob(4));
        run("tick");
        assertNull(mob(1).getTarget());
        // The piglin brute is not in the undead list, so it may still target the wearer.
        assertSame(player, mob(2).getTarget());

        run("hurt 2 5");
        // After mob 2 hits the player, the nearby zombie turns on it, while the far zombie keeps
        // the pig.
        assertSame(mob(2), mob(1).getTarget());
        assertSame(mob(4), mob(3).getTarget());
    }
}
