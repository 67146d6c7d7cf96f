/*
 * Each test boots a fresh Main in its own temporary folder and equips an End Remastered eye
 * through the host's equip command. It then reads the player's attributes and the held sword
 * directly, unequips the eye and expects the plain values back.
 */
package org.example.xianziyu.end_remastered_promax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LostAndExoticEyeCuriosTest {
    @Test
    void lostEyeAddsAttackAndRepairsOncePerInterval(@TempDir Path gameDir) {
        Main game = Main.start("Player", gameDir);
        ServerPlayer player = game.player();
        ItemStack sword = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_("diamond_sword")));
        sword.m_41721_(100);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);

        game.run("equip endrem:lost_eye");
        // Attack damage reads 3.0 with the lost eye on and 1.0 once it is off.
        assertEquals(3.0, player.m_21133_(Attributes.f_22281_));
        // Nineteen ticks leave the damage at 100 and the twentieth takes it to 85, so the repair
        // lands on the twentieth tick and removes 15.
        for (int i = 0; i < 19; i++) {
            game.server().tick();
        }
        assertEquals(100, sword.m_41773_());
        game.server().tick();
        assertEquals(100 - 15, sword.m_41773_());

        game.run("unequip endrem:lost_eye");
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_));
    }

    @Test
    void exoticEyeRaisesEachListedAttributeByTenPercent(@TempDir Path gameDir) {
        Main game = Main.start("Player", gameDir);
        ServerPlayer player = game.player();

        game.run("equip endrem:exotic_eye");
        // Max health becomes 20 × 1.1 = 22 and attack becomes 1.0 × 1.1 = 1.1.
        assertEquals(22.0, player.m_21133_(Attributes.f_22276_), 1e-6);
        assertEquals(1.1, player.m_21133_(Attributes.f_22281_), 1e-6);
        // A further tick must not add the 10% again, so max health stays 22.
        game.server().tick();
        assertEquals(22.0, player.m_21133_(Attributes.f_22276_), 1e-6);

        game.run("unequip endrem:exotic_eye");
        assertEquals(20.0, player.m_21133_(Attributes.f_22276_));
        assertEquals(1.0, player.m_21133_(Attributes.f_22281_));
    }
}
