/*
 * For each eye id, builds an ItemStack and checks that its CuriosCapability.ITEM value has the
 * class name derived from the id. It then checks the exact text returned by equip and unequip for
 * that id. Last, a diamond is expected to be refused with an error message.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.api.CuriosCapability;

class CuriosCompatTest {
    @Test
    void everyEyeGetsItsCurioAndFitsTheCurioSlot(@TempDir Path gameDir) {
        Main game = Main.start("Player", gameDir);
        List<String> ids = List.of("endrem:black_eye", "endrem:cold_eye", "endrem:corrupted_eye", "endrem:cryptic_eye",
                "endrem:cursed_eye", "endrem:evil_eye", "endrem:exotic_eye", "endrem:guardian_eye", "endrem:lost_eye",
                "endrem:magical_eye", "endrem:nether_eye", "endrem:old_eye", "endrem:rogue_eye", "endrem:undead_eye",
                "endrem:witch_eye", "endrem:wither_eye", "end_remastered_promax:environment_eye",
                "end_remastered_promax:enhance_eye", "end_remastered_promax:weird_eye", "end_remastered_promax:arcane_eye", "end_remastered_promax:ancient_eye",
                "end_remastered_promax:vault_eye");
        for (String id : ids) {
            ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_(id)));
            String path = ResourceLocation.m_135820_(id).m_135815_();
            // The class name is the path's first letter upper-cased, plus the text up to the first
            // underscore, plus "EyeCurios": endrem:black_eye gives BlackEyeCurios and
            // end_remastered_promax:vault_eye gives VaultEyeCurios. Every listed path has an
            // underscore, which this substring needs.
            String expected = Character.toUpperCase(path.charAt(0)) + path.substring(1, path.indexOf('_')) + "EyeCurios";
            assertEquals(expected, stack.getCapability(CuriosCapability.ITEM).resolve().orElseThrow().getClass().getSimpleName(), id);
            // Each eye is unequipped before the next is equipped, so every one is expected to land
            // in slot 0.
            assertEquals("equipped " + id + " in curio slot 0\nunequipped " + id + " from curio slot 0\n",
                    game.run("equip " + id) + game.run("unequip " + id));
        }
        assertEquals("error: diamond cannot go in a curio slot\n", game.run("equip diamond"));
    }
}
