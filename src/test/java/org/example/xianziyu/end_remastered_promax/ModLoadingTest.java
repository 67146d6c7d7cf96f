/*
 * Boots a game and checks what the mod registers. There must be six eyes of class
 * CustomEnderEyeItem that stack to 16, and a creative tab listing them in a fixed order whose id
 * the host's tab command prints. The vault eye's key mapping must be registered on V.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import org.example.xianziyu.end_remastered_promax.client.ModKeyBindings;
import org.example.xianziyu.end_remastered_promax.init.ModItems;
import org.example.xianziyu.end_remastered_promax.item.CustomEnderEyeItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
    @Test
    void loadsItemsTabAndKeyMapping(@TempDir Path gameDir) {
        Main game = Main.start("Player", gameDir);

        // The tab's display items must come in exactly this order.
        List<String> eyes = List.of("environment_eye", "enhance_eye", "weird_eye", "arcane_eye", "ancient_eye", "vault_eye");
        for (String eye : eyes) {
            var item = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.fromNamespaceAndPath("end_remastered_promax", eye));
            assertTrue(item instanceof CustomEnderEyeItem, eye);
            assertEquals(16, item.getMaxStackSize());
        }
        CreativeModeTab tab = ModItems.ENVIRONMENT_EYE_TAB.get();
        assertEquals(eyes, tab.getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_()).toList());
        assertTrue(game.run("tab").contains("end_remastered_promax:environment_eye_tab"));

        KeyMapping key = ModKeyBindings.VAULT_EYE_TELEPORT;
        // The mapping must be in the client's list, which is the list key presses go through.
        assertTrue(Minecraft.m_91087_().keyMappings.contains(key));
        // 86 is the code the host's key command presses and reports as V.
        assertEquals(86, key.getKeyCode());
    }
}
