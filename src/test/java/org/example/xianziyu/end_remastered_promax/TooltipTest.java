/*
 * Renders tooltips with the host's tooltip command, which posts ItemTooltipEvent on a list holding
 * only the item name. It checks their text for the sixteen End Remastered eyes and this mod's six,
 * with shift up and down and under changed static config values.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;
import org.example.xianziyu.end_remastered_promax.client.ModKeyBindings;
import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;
import org.example.xianziyu.end_remastered_promax.init.ModItems;
import org.junit.jupiter.api.Test;

class TooltipTest extends GameTest {
    static final List<String> EYES = List.of("endrem:black_eye", "endrem:cold_eye", "endrem:corrupted_eye",
            "endrem:cryptic_eye", "endrem:cursed_eye", "endrem:evil_eye", "endrem:exotic_eye", "endrem:guardian_eye",
            "endrem:lost_eye", "endrem:magical_eye", "endrem:nether_eye", "endrem:old_eye", "endrem:rogue_eye",
            "endrem:undead_eye", "endrem:witch_eye", "endrem:wither_eye", "end_remastered_promax:environment_eye",
            "end_remastered_promax:enhance_eye", "end_remastered_promax:weird_eye", "end_remastered_promax:arcane_eye",
            "end_remastered_promax:ancient_eye", "end_remastered_promax:vault_eye");

    @Test
    void everyTooltipResolvesWithoutARawKey() {
        Config.lostEyeMaxRepairItems = 2;
        // Both shift states are checked; the loop leaves shift on, so the cold eye line below
        // comes from the detailed tooltip.
        for (String shift : List.of("off", "on")) {
            run("set shift " + shift);
            for (String eye : EYES) {
                String tooltip = run("tooltip " + eye);
                // Each tooltip has the name line and at least one more line.
                assertTrue(tooltip.split("\n").length >= 2, eye);
                assertTrue(tooltip.split("\n")[0].endsWith(" Eye"), eye);
                // No untranslated key and no unfilled format placeholder may be left.
                assertFalse(tooltip.contains("tooltip.") || tooltip.contains("item.") || tooltip.contains("%s") || tooltip.contains("$s"), tooltip);
            }
        }
        assertEquals("Hits give Slowness 2 for 3 s and Weakness 1 for 3 s", run("tooltip endrem:cold_eye").split("\n")[2]);
        assertEquals("Vault Eye Teleport", Component.m_237115_(ModKeyBindings.VAULT_EYE_TELEPORT.getName()).getString());
        assertEquals("End Remastered ProMax", ModItems.ENVIRONMENT_EYE_TAB.get().getDisplayName().getString());
    }

    @Test
    void shiftShowsTheDetailsElseTheHint() {
        // Main.start turns shift off, so this tooltip ends with the hint.
        String hint = run("tooltip endrem:wither_eye");
        assertTrue(hint.endsWith("Hold Shift for details\n"));
        String details = run("set shift on", "tooltip endrem:wither_eye", "tooltip end_remastered_promax:ancient_eye");
        assertTrue(details.contains("Counted as undead:\n  - Zombie\n"));
        // The ancient eye lines show the default threshold of 10.0.
        assertTrue(details.contains("  attack damage above 10.0: +10\n  attack damage at or below 10.0: set to 10\n"));
        assertFalse(details.contains("Hold Shift"));
    }

    @Test
    void weirdCapLineFollowsTheCapSettings() {
        // By default only the 50% cap shows; a flat cap of 8 adds "and at 8", a 0 percent leaves
        // only the flat cap, and switching the cap off drops the line.
        assertTrue(run("tooltip end_remastered_promax:weird_eye").endsWith("capped at 50% of your max health\n"));
        Config.weirdEyeDamageCapFlat = 8;
        assertTrue(run("tooltip end_remastered_promax:weird_eye").endsWith("capped at 50% of your max health and at 8\n"));
        Config.weirdEyeDamageCapPercent = 0;
        assertTrue(run("tooltip end_remastered_promax:weird_eye").endsWith("Damage per hit capped at 8\n"));
        Config.weirdEyeDamageCapEnabled = false;
        assertFalse(run("tooltip end_remastered_promax:weird_eye").contains("capped"));
    }

    @Test
    void vaultTriggerLineFollowsTheTrigger() {
        // The default trigger names both the key and a lethal hit; each other trigger shows its
        // own line, and with teleport off no line mentions a dimension.
        assertTrue(run("tooltip end_remastered_promax:vault_eye").contains("Press the teleport key, or survive a lethal hit"));
        VaultEyeConfig.teleportTrigger = VaultEyeConfig.TeleportTrigger.KEY_PRESS;
        assertTrue(run("tooltip end_remastered_promax:vault_eye").contains("\nPress the teleport key to go"));
        VaultEyeConfig.teleportTrigger = VaultEyeConfig.TeleportTrigger.UNDEAD_PROCS;
        assertTrue(run("tooltip end_remastered_promax:vault_eye").contains("\nA cancelled lethal hit takes you"));
        VaultEyeConfig.teleportEnabled = false;
        assertFalse(run("tooltip end_remastered_promax:vault_eye").contains("dimension"));
    }

    @Test
    void unknownCursedEffectIsLeftOut() {
        // The unknown id is skipped; poison for 100 ticks at amplifier 2 prints as 5s III, at 20
        // ticks to the second.
        Config.cursedEyeEffects = List.of(new Config.CursedEffectData("minecraft:nope", 100, 0),
                new Config.CursedEffectData("minecraft:poison", 100, 2));
        assertTrue(run("tooltip endrem:cursed_eye").endsWith("cursed with\n  - Poison 5s III\n"));
    }
}
