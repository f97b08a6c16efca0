// Stand-in launcher: does the host's part, loading the mod as Forge does and driving the game's client from lines
// on standard input, then printing what the player would see or hear.
package net.minecraft.client.main;

import dev.melletor.sense.SenseMod;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
    public static final RegisterGuiOverlaysEvent OVERLAYS = new RegisterGuiOverlaysEvent();

    public static void main(String[] args) throws Exception {
        load(SenseMod.class, Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        List<String> seen = Minecraft.m_91087_().seen;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            run(line);
            seen.forEach(System.out::println);
            seen.clear();
        }
    }

    /** Builds the mod with its loading context, registers its subscribers, then posts the registration events. */
    public static void load(Class<?> modClass, Path gameDir) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId, gameDir.resolve("config"));
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx);
        // Only the mod class's nested classes are searched, and their modid and Dist are ignored;
        // Forge finds annotated subscriber classes anywhere in the mod.
        for (Class<?> c : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? ctx.modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        ctx.modBus.post(KEYS);
        ctx.modBus.post(OVERLAYS);
    }

    /** Carries out one input line; the README lists them. */
    public static void run(String line) throws InterruptedException {
        String[] w = line.trim().split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        switch (w[0]) {
            case "player" -> {
                mc.f_91073_ = new ClientLevel();
                mc.f_91074_ = new LocalPlayer(num(w[1]), num(w[2]), num(w[3]), (float) num(w[4]));
                mc.f_91073_.entities.add(mc.f_91074_);
            }
            case "spawn" -> mc.f_91073_.entities.add(switch (w[1]) {
                case "zombie" -> new Zombie(num(w[2]), num(w[3]), num(w[4]));
                case "cow" -> new LivingEntity(num(w[2]), num(w[3]), num(w[4]));
                default -> throw new IllegalArgumentException("unknown mob: " + w[1]);
            });
            case "press" -> {
                for (KeyMapping k : KEYS.mappings) {
                    if (k.key == w[1].charAt(0)) k.press();
                }
            }
            case "tick" -> tick(Integer.parseInt(w[1]));
            case "render" -> new ForgeGui(OVERLAYS.layers).render(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
            case "leave" -> {
                mc.f_91074_ = null;
                mc.f_91073_ = null;
            }
            default -> throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    /** Client ticks, each a START and an END event, 50 ms apart as in the game. */
    public static void tick(int count) throws InterruptedException {
        // Ticks run only when asked for, with a real 50 ms sleep after each, unlike the game,
        // which ticks on its own clock.
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            Thread.sleep(50);
        }
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
