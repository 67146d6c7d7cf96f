/*
 * Tests the vault eye, whose parts repeat effects the other eye tests check, each behind a
 * VaultEyeConfig switch. It covers attribute bonuses while worn, one effect from each part, and
 * guarding against zombie targeting. It also covers teleporting to another dimension after a key
 * press or a lethal-hit save, limited by a whitelist and landing on a floor.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.example.xianziyu.end_remastered_promax.EndRemasteredEyeEffectsTest.effect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;
import org.example.xianziyu.end_remastered_promax.init.ModItems;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.CuriosInventory;

class VaultEyeTest extends GameTest {
    String dimension() {
        return player.m_9236_().m_46472_().m_135782_().m_135815_();
    }

    void assertOnTheFloor() {
        assertFalse(player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60795_());
        assertTrue(player.m_9236_().m_8055_(player.m_20183_()).m_60795_());
    }

    @Test
    void curiosGiveEachSwitchedOnPartAndTakeItBack() {
        run("equip end_remastered_promax:vault_eye");
        // 4.6 = 4 × 1.15, 46 = 40 × 1.15 and 3.45 = 3 × 1.15: the environment part's 15% rise on
        // top of the other parts.
        assertEquals(4.6, player.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(46, player.m_21233_(), 1e-4);
        assertEquals(3.45, player.m_21133_(Attributes.f_22281_), 1e-6);
        run("unequip end_remastered_promax:vault_eye");
        assertEquals(0, player.m_21133_(Attributes.f_22284_));
        assertEquals(20, player.m_21233_());
        assertEquals(1, player.m_21133_(Attributes.f_22281_));

        VaultEyeConfig.enableEnhanceEffects = false;
        run("equip end_remastered_promax:vault_eye");
        // Without the enhance part the doubling to 40 goes, leaving 20 × 1.15 = 23.
        assertEquals(23, player.m_21233_(), 1e-4);
    }

    @Test
    void oneEffectOfEachPart() {
        run("equip end_remastered_promax:vault_eye", "hurt fire 5");
        assertEquals(20, health());
        run("spawn zombie", "spawn iron_golem", "attack 2");
        // Attack 3.45 is at or below 10, so the golem takes 10. The player loses 5% of its max
        // health 46, scaled by 0.4, which is 0.92.
        assertEquals(100 - 10, mob(2).m_21223_(), 1e-4);
        assertEquals(20 - 46 * 0.05f * 0.4f, health(), 1e-4);
        assertEquals(1, mob(2).getEffect(effect("weakness")).getAmplifier());
        assertTrue(run("effect me poison 100").startsWith("refused"));
        run("hurt 1 4");
        assertEquals(1, mob(1).getEffect(effect("wither")).getAmplifier());
        run("hurt magic 10", "tick");
        // Magic 10 arrives as 4 and the zombie's hit of 4 arrives whole: 20 − 0.92 − 4 − 4 =
        // 11.08.
        assertEquals(20 - 0.92f - 4 - 4, health(), 1e-4);
        assertNull(mob(1).getTarget());
    }

    @Test
    void aPartSwitchedOffDoesNothing() {
        VaultEyeConfig.enableEnvironmentEffects = false;
        VaultEyeConfig.enableWitherEffects = false;
        run("equip end_remastered_promax:vault_eye", "hurt fire 5", "spawn zombie", "tick");
        // With the environment and wither parts off, the fire hit of 5 lands in full and the
        // zombie targets the player.
        assertEquals(15, health(), 1e-4);
        assertSame(player, mob(1).getTarget());
    }

    @Test
    void zombieCannotTargetTheWearerButAPiglinBruteCan() {
        run("equip end_remastered_promax:vault_eye", "spawn zombie", "spawn piglin_brute", "tick");
        assertNull(mob(1).getTarget());
        assertSame(player, mob(2).getTarget());
    }

    @Test
    void keyTeleportsToAnotherDimensionOnceEveryFiveSeconds() {
        run("equip end_remastered_promax:vault_eye", "key");
        assertEquals("overworld", dimension());
        // The press takes effect on the next server tick, not at once.
        run("tick");
        assertTrue(Set.of("the_nether", "the_end").contains(dimension()));
        assertOnTheFloor();
        String first = dimension();
        // A second press one tick later falls inside the five-second wait, so the player stays.
        run("key", "tick");
        assertEquals(first, dimension());
    }

    @Test
    void theKeyTeleportsOnlyThePlayerWhoPressedIt() {
        ServerLevel overworld = game.server().getLevel("overworld");
        ServerPlayer other = new ServerPlayer(game.server(), overworld, "Other");
        overworld.m_7967_(other);
        ((CuriosInventory) CuriosApi.getCuriosInventory(other).resolve().orElseThrow()).equip(new ItemStack(ModItems.VAULT_EYE.get()));
        // The key press reaches only the player the client joined, so the other wearer stays in
        // the overworld.
        run("equip end_remastered_promax:vault_eye", "set dimension the_nether", "key", "tick");
        assertEquals(overworld, other.m_9236_());
        assertFalse("the_nether".equals(dimension()));
    }

    @Test
    void aLethalSaveTeleports() {
        VaultEyeConfig.teleportTrigger = VaultEyeConfig.TeleportTrigger.UNDEAD_PROCS;
        // With the trigger set to lethal saves, the magic hit ends in a save: health is back to
        // the full 46 and the player has left the overworld.
        run("equip end_remastered_promax:vault_eye", "hurt void 10", "hurt magic 100");
        assertEquals(46, health(), 1e-4);
        assertFalse("overworld".equals(dimension()));
        assertOnTheFloor();
    }

    @Test
    void whitelistLimitsTheDimensionsAndWithoutCandidateTheWearerStays() {
        VaultEyeConfig.useWhitelist = true;
        VaultEyeConfig.dimensionWhitelist = Set.of();
        // An empty whitelist leaves no dimension to go to, so the player stays.
        run("equip end_remastered_promax:vault_eye", "key", "tick");
        assertEquals("overworld", dimension());

        VaultEyeConfig.dimensionWhitelist = Set.of(Level.f_46429_.m_135782_(), ResourceLocation.m_135820_("overworld"));
        // The current dimension is not a candidate, so the nether is the only one. The first press
        // moved nothing, so this press one tick later goes through and lands at y 32.
        run("key", "tick");
        assertEquals("the_nether", dimension());
        assertEquals(32, player.m_20186_());
    }

    @Test
    void aSpawnInsideRockIsLeftUpwards() {
        VaultEyeConfig.useWhitelist = true;
        VaultEyeConfig.dimensionWhitelist = Set.of(Level.f_46429_.m_135782_());
        ServerLevel nether = game.server().getLevel("the_nether");
        for (int y = 32; y <= 66; y++) {
            nether.m_7731_(new BlockPos(0, y, 0), Blocks.STONE.defaultBlockState(), 3);
        }
        run("equip end_remastered_promax:vault_eye", "key", "tick");
        assertEquals("the_nether", dimension());
        // With stone filling y 32 to 66 in the column at x 0, z 0, the player ends at 67, the
        // first block above it.
        assertEquals(67, player.m_20186_());
        assertOnTheFloor();
    }
}
