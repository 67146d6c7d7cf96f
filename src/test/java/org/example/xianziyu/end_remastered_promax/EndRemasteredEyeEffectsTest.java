/*
 * Checks the remaining eye effects by driving GameTest commands, then reading health, effect
 * amplifiers and durations, ticks frozen and dropped item ids. Several tests first set a static
 * Config chance to 1.0 so that random drops become certain. The helpers resolve effect ids through
 * the registry, read an amplifier and list the item entities in the player's level.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

class EndRemasteredEyeEffectsTest extends GameTest {
    static MobEffect effect(String id) {
        return BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(id));
    }

    static int amplifier(LivingEntity entity, MobEffect effect) {
        // getEffect must find the effect or this call throws; it is used only where the effect is
        // expected.
        return entity.getEffect(effect).getAmplifier();
    }

    List<String> groundItems() {
        // Each ItemEntity becomes its item's registry id string, in the level's entity order, and
        // the tests compare that list by position.
        return player.m_9236_().getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> BuiltInRegistries.f_257033_.m_7981_(((ItemEntity) e).getItem().m_41720_()).toString()).toList();
    }

    @Test
    void blackEyeActsBelowTheBrightnessThresholdOnly() {
        run("equip endrem:black_eye", "spawn zombie", "set light 5", "hurt 1 10", "attack 1");
        // At light 5, below the threshold, the wearer takes 8.5 from a 10 hit (factor 0.85) and
        // deals 1.25 to the zombie, from 20 health each.
        assertEquals(20 - 10 * 0.85f, health(), 1e-4);
        assertEquals(20 - 1.25f, mob(1).m_21223_(), 1e-4);

        // At light 10 neither change applies, so the effect needs light strictly below the
        // threshold: the 5 hit and the 1 attack pass unchanged.
        run("set light 10", "hurt 1 5", "attack 1");
        assertEquals(20 - 8.5f - 5, health(), 1e-4);
        assertEquals(20 - 1.25f - 1, mob(1).m_21223_(), 1e-4);
    }

    @Test
    void coldEyeSlowsAndWeakensTheTargetAndStopsFreezing() {
        run("equip endrem:cold_eye", "spawn zombie", "attack 1", "set frozen 100", "tick");
        // Amplifier 1 is level II; a duration of 59 after one tick shows a 60-tick effect, and
        // ticks frozen drop from 100 to 0.
        assertEquals(1, amplifier(mob(1), MobEffects.f_19597_));
        assertEquals(0, amplifier(mob(1), MobEffects.f_19613_));
        assertEquals(59, mob(1).getEffect(MobEffects.f_19613_).getDuration());
        assertEquals(0, player.getTicksFrozen());
    }

    @Test
    void corruptedEyeAddsTargetDamageAndHurtsTheWearerUnlessThatWouldKill() {
        run("equip endrem:corrupted_eye", "spawn zombie", "attack 1");
        // A plain attack does 1 and the eye adds 1 more, while the wearer loses 1 of 20.
        assertEquals(20 - 1 - 1, mob(1).m_21223_(), 1e-4);
        assertEquals(19, health(), 1e-4);

        // At 1 health the wearer's cost is skipped because it would kill, yet the extra damage
        // still lands, taking the zombie from 18 to 16.
        run("hurt magic 18", "attack 1");
        assertEquals(16, mob(1).m_21223_(), 1e-4);
        assertEquals(1, health(), 1e-4);
    }

    @Test
    void crypticEyeCountsEnchantmentLevelsOnArmourAndHands() {
        run("equip endrem:cryptic_eye", "spawn zombie", "attack 1");
        assertEquals(19, mob(1).m_21223_(), 1e-4);

        // The enchantment levels total 5 + 4 + 1 = 10, and the attack now deals 1.2 instead of 1,
        // which fits 0.02 per level.
        run("hold diamond_sword ench=sharpness=5", "wear diamond_helmet ench=protection=4,unbreaking=1", "attack 1");
        assertEquals(19 - 1.2f, mob(1).m_21223_(), 1e-4);
    }

    @Test
    void cursedEyeAfflictsLivingAttackersOnly() {
        run("equip endrem:cursed_eye", "spawn zombie", "hurt magic 1", "hurt 1 2");
        for (MobEffect effect : List.of(effect("wither"), effect("poison"), MobEffects.f_19597_)) {
            // Each configured effect lands on the zombie that struck, at amplifier 1 for 1200
            // ticks; the magic hit without an attacker adds none, and the player ends at 20 - 1 -
            // 2 = 17.
            assertEquals(1, amplifier(mob(1), effect));
            assertEquals(1200, mob(1).getEffect(effect).getDuration());
        }
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(17, health(), 1e-4);
    }

    @Test
    void guardianEyeInWaterAndItsAuraOnMonstersOnly() {
        run("equip endrem:guardian_eye", "set water on", "effect me mining_fatigue 100", "spawn zombie", "spawn pig", "spawn wolf");
        ((TamableAnimal) mob(3)).setTame(true);
        // At 39 ticks the aura has not fired and the zombie is still at 20, while the in-water
        // effects on the player are already settled; the 40th tick brings the first pulse.
        run("tick 39");
        assertFalse(player.m_21023_(MobEffects.f_19599_));
        assertTrue(player.m_21023_(MobEffects.f_19608_));
        assertEquals(20, mob(1).m_21223_());

        run("tick");
        assertEquals(18, mob(1).m_21223_(), 1e-4);
        assertEquals(1, amplifier(mob(1), MobEffects.f_19599_));
        assertEquals(0, amplifier(mob(1), MobEffects.f_19597_));
        assertTrue(mob(2).getActiveEffects().isEmpty() && mob(3).getActiveEffects().isEmpty());
        // The pig keeps 10 health and no effects, so only monsters are hit.
        assertEquals(10, mob(2).m_21223_());
    }

    @Test
    void magicalEyeAgainstIllagers() {
        Config.magicalEyeTotemDropChance = 1.0f;
        run("equip endrem:magical_eye", "spawn pillager", "spawn zombie", "attack 1", "hurt 1 10", "attack 2");
        // The pillager's 10 hit costs the player only 5, while the zombie takes the plain 1, so
        // the changes apply to illagers alone.
        assertEquals(22, mob(1).m_21223_(), 1e-4);
        assertEquals(15, health(), 1e-4);
        assertEquals(19, mob(2).m_21223_(), 1e-4);

        run("spawn evoker hp=2", "attack 3");
        // An evoker spawned with 2 health dies to the attack and, with the chance at 1.0, leaves
        // exactly one totem of undying.
        assertEquals(List.of("minecraft:totem_of_undying"), groundItems());
    }

    @Test
    void netherEyeCancelsFireAndHitsBurningTargetsHarderInTheNether() {
        run("equip endrem:nether_eye", "hurt fire 5", "spawn zombie", "set fire 1 100", "attack 1");
        // Fire damage is cancelled; outside the Nether the burning zombie takes 1.5, and in the
        // Nether a burning zombie takes 2.
        assertEquals(20, health());
        assertEquals(18.5f, mob(1).m_21223_(), 1e-4);

        run("set dimension the_nether", "spawn zombie", "set fire 2 100", "attack 2");
        assertEquals(18, mob(2).m_21223_(), 1e-4);

        // With the immunity turned off, the same 5 fire damage goes through.
        Config.netherEyeImmuneToFire = false;
        run("hurt fire 5");
        assertEquals(15, health());
    }

    @Test
    void rogueEyeDropsTheListedItemAndFromTheWardenList() {
        Config.rogueEyeDropChance = 1.0f;
        Config.rogueEyeWardenDropChance = 1.0f;
        run("equip endrem:rogue_eye", "spawn villager", "spawn zombie", "attack 1", "attack 2");
        // With both chances at 1.0, the villager drops an emerald and the zombie an iron ingot, in
        // that order.
        assertEquals(List.of("minecraft:emerald", "minecraft:iron_ingot"), groundItems());

        run("spawn warden", "attack 3");
        String wardenDrop = groundItems().get(2);
        // The warden's drop is the third item, and either golden apple is accepted.
        assertTrue(wardenDrop.equals("minecraft:golden_apple") || wardenDrop.equals("minecraft:enchanted_golden_apple"));
    }

    @Test
    void anEyeOnlyCarriedDoesNothing() {
        // Holding the eye instead of equipping it leaves the zombie without effects and ticks
        // frozen at 100, so only curio slots count.
        run("hold endrem:cold_eye", "spawn zombie", "attack 1", "set frozen 100", "tick");
        assertTrue(mob(1).getActiveEffects().isEmpty());
        assertEquals(100, player.getTicksFrozen());
    }
}
