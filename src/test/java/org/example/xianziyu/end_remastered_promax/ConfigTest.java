/*
 * Starts the game in a temporary directory through Main.start and checks Config and VaultEyeConfig
 * fields along with the TOML files on disk. With no files present, defaults are expected in memory
 * and written out with their comments. With edited files present, valid edits are expected to be
 * kept, invalid ones reset or dropped, and the corrected values saved back to the file.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void missingFilesAreWrittenWithDefaults(@TempDir Path gameDir) throws IOException {
        // Each test gets its own empty @TempDir, so no config file carries over from the other
        // test.
        Main.start("Player", gameDir);

        assertEquals(10, Config.blackEyeBrightnessThreshold);
        assertEquals(0.03f, Config.blackEyeDamageReductionPerLevel);
        assertEquals(3, Config.cursedEyeEffects.size());
        assertEquals(9, Config.exoticEyeAffectedAttributes.size());
        assertEquals(VaultEyeConfig.TeleportTrigger.BOTH, VaultEyeConfig.teleportTrigger);
        String common = Files.readString(gameDir.resolve("config/end_remastered_promax-common.toml"));
        // The comment line is checked too, so written defaults are expected to carry their
        // description text and default value.
        assertTrue(common.contains("#亮度阈值，低于此值时效果生效。默认：10"));
        assertTrue(common.contains("brightness_threshold = 10"));
        assertTrue(Files.readString(gameDir.resolve("config/vault_eye.toml")).contains("trigger = \"BOTH\""));
    }

    @Test
    void editedValuesAreReadAndInvalidOnesCorrected(@TempDir Path gameDir) throws IOException {
        Path config = Files.createDirectories(gameDir.resolve("config"));
        // damage_reduction_per_level 5.0 is expected to fall back to the default 0.03, and the
        // "broken" entry to be dropped while the three-part entry stays.
        Files.writeString(config.resolve("end_remastered_promax-common.toml"), """
                [black_eye]
                brightness_threshold = 7
                damage_reduction_per_level = 5.0
                [cursed_eye]
                effects = ["minecraft:wither,100,0", "broken"]
                """);
        // NEVER is expected to be refused and replaced by BOTH, while use_whitelist = true, a
        // valid value, is kept.
        Files.writeString(config.resolve("vault_eye.toml"), "[teleport]\ntrigger = \"NEVER\"\nuse_whitelist = true\n");

        Main.start("Player", gameDir);

        assertEquals(7, Config.blackEyeBrightnessThreshold);
        assertEquals(0.03f, Config.blackEyeDamageReductionPerLevel);
        assertEquals(List.of(new Config.CursedEffectData("minecraft:wither", 100, 0)), Config.cursedEyeEffects);
        // The vault trigger reads BOTH both when no file exists and when the file holds NEVER.
        assertEquals(VaultEyeConfig.TeleportTrigger.BOTH, VaultEyeConfig.teleportTrigger);
        assertTrue(VaultEyeConfig.useWhitelist);
        // Reading the file back shows the corrections are written to disk, not only applied in
        // memory.
        String common = Files.readString(config.resolve("end_remastered_promax-common.toml"));
        assertTrue(common.contains("damage_reduction_per_level = 0.03"));
        // Only the well-formed effect remains in the rewritten list.
        assertTrue(common.contains("effects = [\"minecraft:wither,100,0\"]"));
    }
}
