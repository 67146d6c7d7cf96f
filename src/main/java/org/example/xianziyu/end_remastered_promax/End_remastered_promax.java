/*
 * Acts as the mod's entry point: Forge builds it once, and its constructor wires everything onto
 * two event buses. The mod bus gets the common-setup listener and the item and tab registers from
 * ModItems. The instance itself goes on the global Forge bus so its annotated server-start handler
 * fires. Two COMMON configs are registered here, and the nested client-only class logs once client
 * setup runs.
 */
package org.example.xianziyu.end_remastered_promax;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.example.xianziyu.end_remastered_promax.config.VaultEyeConfig;
import org.example.xianziyu.end_remastered_promax.init.ModItems;
import org.slf4j.Logger;

@Mod(End_remastered_promax.MODID)
public class End_remastered_promax {
    public static final String MODID = "end_remastered_promax";
    private static final Logger LOGGER = LogUtils.getLogger();

    public End_remastered_promax() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);

        // Registering the instance rather than the class is what lets the non-static
        // onServerStarting receive events.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // The explicit file name keeps this spec in its own file, since Config.SPEC already takes
        // the default COMMON file name derived from MODID.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VaultEyeConfig.SPEC, "vault_eye.toml");

        ModItems.ITEMS.register(modEventBus);
        ModItems.TABS.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("End Remastered ProMax 模组初始化完成");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("服务端启动中...");
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // This lives in a Dist.CLIENT subscriber so the Minecraft client class is touched only
            // on the physical client.
            LOGGER.info("客户端初始化完成，玩家: {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
