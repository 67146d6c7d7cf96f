/*
 * Declares the mod's single key mapping and hands it to Forge during RegisterKeyMappingsEvent on
 * the mod bus, which happens only on the physical client.
 */
package org.example.xianziyu.end_remastered_promax.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.end_remastered_promax.End_remastered_promax;

@Mod.EventBusSubscriber(modid = End_remastered_promax.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyBindings {

    // Default key: V (GLFW key code 86)
    public static final KeyMapping VAULT_EYE_TELEPORT = new KeyMapping(
            "key.end_remastered_promax.vault_eye_teleport",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            86,
            "key.categories.end_remastered_promax"
    );

    /**
     * A mapping must be registered here to show in the controls screen and be polled; with
     * IN_GAME, clashes are only checked against other in-game bindings.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(VAULT_EYE_TELEPORT);
    }
}
