/*
 * Exercises the mod's own eyes through host commands. Each test equips one eye, spawns and attacks
 * mobs, hurts the player with chosen damage sources, and compares health, effect levels,
 * attributes and dropped items with fixed numbers. Several tests first change static Config values
 * to force a drop or pick a rule.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.example.xianziyu.end_remastered_promax.EndRemasteredEyeEffectsTest.effect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

class ModEyeEffectsTest extends GameTest {
    double attribute(Attribute attribute) {
        return player.m_21133_(attribute);
    }

    /**
     * True when no attribute registered in the game has a modifier on the player; tests call it
     * after unequip to show the eye took back everything it added.
     */
    boolean noModifiers() {
        return BuiltInRegistries.f_256951_.keySet().stream()
                .allMatch(id -> player.m_21051_(BuiltInRegistries.f_256951_.m_7745_(id)).getModifiers().isEmpty());
    }

    @Test
    void environmentEyeAttributesAndCombat() {
        run("equip end_remastered_promax:environment_eye");
        // Armour is 4 × 1.15 = 4.6 and max health is 20 × 1.15 = 23.
        assertEquals(4 * 1.15, attribute(Attributes.f_22284_), 1e-6);
        assertEquals(23, attribute(Attributes.f_22276_), 1e-4);
        run("hurt fire 5", "spawn zombie", "spawn zombie armor=10", "attack 1", "attack 2", "set fire 1 100", "attack 1", "set frozen 40", "tick");
        assertEquals(20, health());
        // Mob 1 loses 1.15 from the first hit and twice that, 2.3, from the hit it takes while
        // burning.
        assertEquals(20 - 1.15f - 2.3f, mob(1).m_21223_(), 1e-4);
        assertEquals(1, mob(1).getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(1, mob(1).getEffect(MobEffects.f_19597_).getAmplifier());
        // r is the armour cut for a 1.15 hit on armour 10: (10 − 0.575)/25 = 0.377. The expected
        // health of about 18.71 means mob 2 ends up losing 1.15 × (1 − 0.8r) ≈ 0.80, as if only
        // 80% of the armour's reduction counted.
        float reduction = (10 - 1.15f / 2) / 25;
        assertEquals(20 - 1.15f * (1 - reduction * 0.8f) / (1 - reduction), mob(2).m_21223_(), 1e-4);
        assertEquals(0, player.getTicksFrozen());

        run("set dimension the_nether", "spawn zombie", "set fire 3 100", "attack 3");
        // In the nether a burning mob takes three times the hit: 20 − 3.45.
        assertEquals(20 - 1.15f * 3, mob(3).m_21223_(), 1e-4);

        run("unequip end_remastered_promax:environment_eye");
        assertTrue(noModifiers());
    }

    @Test
    void enhanceEyeHealthDarknessCorruptionAndDrops() {
        Config.enhanceEyeDropChance = 1.0f;
        run("equip end_remastered_promax:enhance_eye");
        assertEquals(40, player.m_21233_());
        run("spawn villager", "set light 5", "attack 1");
        // At light 5 the villager loses 1.25 + 1 = 2.25, and the attacking player loses 2 × 0.85 =
        // 1.7.
        assertEquals(20 - 1.25f - 1, mob(1).m_21223_(), 1e-4);
        assertEquals(20 - 2 * 0.85f, health(), 1e-4);
        assertEquals("minecraft:emerald", BuiltInRegistries.f_257033_.m_7981_(player.m_9236_().getEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().m_41720_()).findFirst().orElseThrow()).toString());

        run("unequip end_remastered_promax:enhance_eye");
        assertTrue(noModifiers());
        assertEquals(20, player.m_21233_());
    }

    @Test
    void weirdEyeCursesGuardsSavesOncePerCooldownAndCapsDamage() {
        // Mob 1 is a zombie and mob 2 a pig; the zombie's hit of 30 costs only 10, half of the max
        // health 20.
        run("equip end_remastered_promax:weird_eye", "spawn zombie", "spawn pig", "hurt 1 30");
        assertEquals(10, health(), 1e-4);
        assertEquals(1, mob(1).getEffect(effect("wither")).getAmplifier());

        // At health 10 the magic hit of 100 is lethal, so the save puts health at 20, sets
        // invulnerable ticks to 20 and plays the totem sound.
        String saved = run("hurt magic 100");
        assertEquals(20, health());
        assertEquals(20, player.f_19802_);
        assertTrue(saved.contains("sound minecraft:item.totem.use"));
        run("tick 40");
        assertTrue(mob(1).m_21223_() < 20 && mob(1).m_21023_(MobEffects.f_19599_));
        assertEquals(10, mob(2).m_21223_());

        // After the save the player is at 20; magic 10 leaves 10, and the next hit of 100 is fatal
        // because no second save comes within the cooldown.
        run("hurt magic 10", "hurt magic 100");
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void weirdEyeDoesNotSaveFromTheVoid() {
        run("equip end_remastered_promax:weird_eye", "hurt magic 15", "hurt void 100");
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void arcaneEyeEnchantmentsMagicResistanceBlessingAndImmunity() {
        // The zombie loses 1.1 to the sharpness 5 sword, and the magic hit of 10 costs only 4.
        run("equip end_remastered_promax:arcane_eye", "spawn zombie", "hold diamond_sword ench=sharpness=5", "attack 1", "hurt magic 10");
        assertEquals(18.9f, mob(1).m_21223_(), 1e-4);
        assertEquals(16, health(), 1e-4);
        assertTrue(player.getActiveEffects().stream().allMatch(e -> e.m_19544_().m_19486_() && e.getDuration() == 200));
        assertEquals(1, player.getActiveEffects().size());

        assertTrue(run("effect me poison 100").startsWith("refused"));
        Config.arcaneEyeImmunityEffects = List.of(effect("poison"));
        assertTrue(run("effect me wither 100").startsWith("applied"));
    }

    @Test
    void ancientEyeAttackRepairHealingAndExtraEntities() {
        Config.ancientEyeMagicalExtraEntities = List.of(BuiltInRegistries.f_256780_.m_7745_(ResourceLocation.m_135820_("pillager")));
        Config.ancientEyeMagicalTotemDropChance = 1.0f;
        run("equip end_remastered_promax:ancient_eye", "hold diamond_sword damage=100", "spawn pillager", "hurt 1 10");
        assertEquals(3, attribute(Attributes.f_22281_));
        assertEquals(15, health(), 1e-4);
        // With attack 3 at or below the threshold, each hit is raised to 10. Three hits are
        // expected to kill the pillager, leaving exactly one item on the ground, a totem.
        run("attack 1", "attack 1", "attack 1");
        assertEquals(List.of("totem_of_undying"), player.m_9236_().getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> BuiltInRegistries.f_257033_.m_7981_(((ItemEntity) e).getItem().m_41720_()).m_135815_()).toList());

        run("tick 20");
        assertEquals(85, player.m_21205_().m_41773_());
        run("effect me hunger 100", "tick 10");
        assertEquals(15 + 1.2f, health(), 1e-4);

        run("unequip end_remastered_promax:ancient_eye");
        assertTrue(noModifiers());
    }

    @Test
    void ancientEyeDamageThresholdRule() {
        run("equip end_remastered_promax:ancient_eye", "spawn iron_golem", "attack 1");
        assertEquals(90, mob(1).m_21223_(), 1e-4);
        Config.ancientEyeDamageBelowIsPercent = true;
        run("attack 1");
        assertEquals(90 - 0.3f, mob(1).m_21223_(), 1e-4);

        // Base 12 reads as attack 14, the same +2 that lifts base 1 to 3. Above 10 the hit becomes
        // 14 + 10 = 24, and with the above rule as a percent it becomes 14 × 1.1 = 15.4.
        player.m_21051_(Attributes.f_22281_).setBaseValue(12);
        run("attack 1");
        assertEquals(89.7f - 24, mob(1).m_21223_(), 1e-4);
        Config.ancientEyeDamageAboveIsPercent = true;
        run("attack 1");
        assertEquals(65.7f - 15.4f, mob(1).m_21223_(), 1e-4);
        assertFalse(mob(1).isDeadOrDying());
    }
}
