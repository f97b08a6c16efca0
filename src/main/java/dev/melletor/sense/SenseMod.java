/*
 * Entry point for the mod. The constructor registers the client config and puts a ThreatTracker on
 * the Forge event bus. The nested class, on the client mod bus, registers the toggle key and the
 * radar overlay.
 */
package dev.melletor.sense;

import dev.melletor.sense.client.SenseKeyBindings;
import dev.melletor.sense.client.SenseOverlay;
import dev.melletor.sense.client.ThreatTracker;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sense is a client-side mod that shows a persistent HUD radar which surfaces
 * hostile threats from every direction around the player.
 */
@Mod(SenseMod.MOD_ID)
public class SenseMod {
    public static final String MOD_ID = "sense";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public SenseMod(FMLJavaModLoadingContext ctx) {
        ctx.registerConfig(ModConfig.Type.CLIENT, SenseConfig.SPEC);
        // An instance is registered because its tick handler is an instance method; it fills the
        // shared threat list that the overlay draws from.
        MinecraftForge.EVENT_BUS.register(new ThreatTracker());
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(SenseKeyBindings.TOGGLE_RADAR);
        }

        @SubscribeEvent
        public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
            // registerBelowAll places the radar beneath the other registered overlays.
            event.registerBelowAll("sense_radar", SenseOverlay.INSTANCE);
        }
    }
}
