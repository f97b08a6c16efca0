/*
 * Drives the sense mod end to end through the stub launcher, comparing the lines the stubs record
 * in the client's shared seen list with what a player should see or hear. The mod is loaded once
 * into a temporary game folder. Each test then rebuilds a world with world(), advances client
 * ticks with tick() and renders a second of HUD frames with frames(). The mod, its key mapping,
 * the tracked threats and the seen list are all static and outlive each test. So the helpers clear
 * seen before each step, and world() always leaves the previous world first. The tests cover
 * registration and bundled resources, pings for new threats, which mobs count, the scan interval,
 * the toggle key, edge bars, leaving a world and the config file.
 */
package dev.melletor.sense;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.melletor.sense.client.SenseKeyBindings;
import dev.melletor.sense.client.ThreatTracker;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The radar's jobs, run through the stand-in launcher; the mod loads once, as in the game. */
class SenseModTest {
    /**
     * The sound stub writes this prefix for the experience-orb sound in AMBIENT, so each expected
     * ping only adds the position, volume and pitch.
     */
    static final String PING = "sound entity.experience_orb.pickup AMBIENT at ";
    /**
     * The client is one static instance, so this is the same list every stub appends to.
     */
    static final List<String> seen = Minecraft.m_91087_().seen;

    /**
     * Static, so one folder serves the whole class and the config written at load lasts through
     * every test.
     */
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() throws Exception {
        Main.load(SenseMod.class, gameDir);
    }

    /** Leaves the last world, then makes a new one with the player at 0 64 0 facing yaw, and these mobs. */
    static void world(int yaw, String... mobs) throws Exception {
        // The tick after leaving gives the mod a tick with no world, which drops what it tracked
        // (see leavingTheWorldDropsWhatWasTracked), so no threat carries into the next test.
        Main.run("leave");
        Main.tick(1);
        // "player" also makes a fresh level, so mobs must be spawned after it.
        Main.run("player 0 64 0 " + yaw);
        for (String mob : mobs) Main.run("spawn " + mob);
    }

    /**
     * Returns a copy, since the next helper call clears seen.
     */
    static List<String> tick(int count) throws Exception {
        seen.clear();
        Main.tick(count);
        return new ArrayList<>(seen);
    }

    /** A second of 480 by 270 frames, a tick apart: the fills of each. */
    static List<Set<String>> frames() throws Exception {
        List<Set<String>> frames = new ArrayList<>();
        // Twenty frames with a tick after each, a second of game time; each frame is a set, so
        // repeats and order are dropped.
        for (int i = 0; i < 20; i++) {
            seen.clear();
            Main.run("render 480 270");
            frames.add(new HashSet<>(seen));
            Main.tick(1);
        }
        return frames;
    }

    /**
     * A fill counts as drawn if any one frame had it.
     */
    static Set<String> drawn(List<Set<String>> frames) {
        Set<String> all = new HashSet<>();
        frames.forEach(all::addAll);
        return all;
    }

    @Test
    void loadRegistersKeyLayerAndResources() throws Exception {
        assertEquals(List.of(SenseKeyBindings.TOGGLE_RADAR), Main.KEYS.mappings);
        assertEquals('B', SenseKeyBindings.TOGGLE_RADAR.key);
        // Index 0 holds the layer registered last, because registerBelowAll inserts at the front.
        assertEquals("sense_radar", Main.OVERLAYS.ids.get(0));
        String lang = new String(getClass().getResourceAsStream("/assets/sense/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains('"' + SenseKeyBindings.TOGGLE_RADAR.name + '"') && lang.contains('"' + SenseKeyBindings.CATEGORY + '"'));
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId = \"sense\""));
        assertTrue(getClass().getResource("/pack.mcmeta") != null);
        // The load wrote the defaults to gameDir/config, since Main.load resolves the config
        // folder there.
        assertTrue(Files.readString(gameDir.resolve("config/sense-client.toml")).contains("scanIntervalTicks = 5"));

        // Yaw 0 faces +Z, so this zombie is 2 blocks straight ahead and shows as a bar on the top
        // edge.
        world(0, "zombie 0 64 2");
        tick(5);
        assertTrue(drawn(frames()).contains("fill 99 1 381 4 FFFF9900"));
    }

    @Test
    void newThreatPingsOnceAtItsPosition() throws Exception {
        world(0, "zombie 3 64 0");
        // The first scan comes within five ticks and pings once at the zombie's own position.
        assertEquals(List.of(PING + "3.0 64.0 0.0 volume 0.4 pitch 1.6"), tick(5));
        // A zombie already tracked is not pinged again.
        assertEquals(List.of(), tick(5));
    }

    @Test
    void onlyLivingHostileMobsWithinTheSphereAreTracked() throws Exception {
        // The last zombie is inside the scan box but 5.66 blocks away.
        world(0, "cow 2 64 0", "zombie 0 64 2", "zombie 4 68 0");
        // Index 0 is the player that "player" added and index 1 the cow, so this kills the first
        // zombie, leaving no mob that should count.
        Minecraft.m_91087_().f_91073_.entities.get(2).alive = false;
        assertEquals(List.of(), tick(10));
        assertEquals(Set.of(), drawn(frames()));
    }

    @Test
    void scansEveryIntervalTicks() throws Exception {
        world(0, "zombie 3 64 0");
        // Ticks one at a time until the first ping, which must come within five ticks; this finds
        // where the scan falls.
        for (int i = 0; tick(1).isEmpty(); i++) assertTrue(i < 5);
        Main.run("spawn zombie 0 64 3");
        // A zombie spawned right after a scan stays silent for four ticks and is pinged on the
        // fifth, the next scan.
        assertEquals(List.of(), tick(4));
        assertEquals(List.of(PING + "0.0 64.0 3.0 volume 0.4 pitch 1.6"), tick(1));
    }

    @Test
    void toggleKeyStopsAndRestartsTheRadar() throws Exception {
        world(0, "zombie 3 64 0");
        tick(5);
        Main.run("press B");
        // The press is consumed on the next tick, which shows the action-bar message.
        assertEquals(List.of("actionbar Sense radar disabled"), tick(1));
        Main.run("spawn zombie 0 64 2");
        // While disabled, a new zombie brings neither a ping nor a bar.
        assertEquals(List.of(), tick(10));
        assertEquals(Set.of(), drawn(frames()));
        Main.run("press B");
        // Both zombies ping again, including the one pinged before disabling, so re-enabling
        // starts with nothing tracked.
        assertEquals(List.of("actionbar Sense radar enabled", PING + "3.0 64.0 0.0 volume 0.4 pitch 1.6",
                PING + "0.0 64.0 2.0 volume 0.4 pitch 1.6"), tick(5));
    }

    @Test
    void eachEdgeShowsItsNearestThreat() throws Exception {
        // Facing yaw 0 (+Z), the player's right is -X.
        world(0, "zombie 0 64 1", "zombie 0 64 -4", "zombie -2.5 64 0", "zombie 4.5 64 0", "zombie 1 64 0");
        tick(5);
        // The left (+X) edge shows the zombie at 1 and not the one at 4.5. The right edge shows
        // the zombie at -2.5. A nearer threat gives a longer bar: distance 1 spans 89 to 391, and
        // distance 4 spans 118 to 362.
        assertEquals(Set.of("fill 89 1 391 4 FFFF3333", "fill 118 266 362 269 FFFFEE33",
                "fill 476 58 479 212 FFFF9900", "fill 1 50 4 220 FFFF3333"), drawn(frames()));

        // Facing yaw 90 (-X), the player's right is -Z.
        world(90, "zombie -2 64 0", "zombie 0 64 -4");
        tick(5);
        List<Set<String>> frames = frames();
        // Facing -X, the zombie at -2 is ahead (top edge) and the one at z -4 is on the right
        // edge.
        assertEquals(Set.of("fill 99 1 381 4 FFFF9900", "fill 476 66 479 204 FFFFEE33"), drawn(frames));
        long shown = frames.stream().filter(f -> f.contains("fill 99 1 381 4 FFFF9900")).count();
        // The top bar must appear in some frames but not all twenty.
        assertTrue(shown > 0 && shown < frames.size(), "blinks");
    }

    @Test
    void leavingTheWorldDropsWhatWasTracked() throws Exception {
        world(0, "zombie 0 64 2");
        tick(5);
        assertEquals(1, ThreatTracker.tracked.size());
        Main.run("leave");
        tick(1);
        // tracked is compared as a list, so it must be empty after the tick that follows leaving.
        assertEquals(List.of(), ThreatTracker.tracked);
    }

    @Test
    void configFileIsReadCorrectedAndWrittenBack(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("sense-client.toml");
        // A separate context over its own folder, so this file is apart from the shared game
        // folder, but it loads into the same SPEC the mod reads.
        FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(SenseMod.MOD_ID, dir);
        // soundAlerts is missing and soundVolume 3.0 is out of range, while the radius 16 and
        // interval 2 are meant to take effect.
        Files.writeString(file, "[sense]\ndetectRadius = 16\nscanIntervalTicks = 2\nsoundVolume = 3.0\n");
        try {
            ctx.registerConfig(ModConfig.Type.CLIENT, SenseConfig.SPEC);
            world(0, "zombie 0 64 12");
            // A zombie 12 blocks away is pinged within 2 ticks, which shows the file's radius and
            // interval took effect. The volume is 0.4 because 3.0 fell back to its default.
            assertEquals(List.of(PING + "0.0 64.0 12.0 volume 0.4 pitch 1.6"), tick(2));
            String written = Files.readString(file);
            assertTrue(written.contains("soundAlerts = true") && written.contains("soundVolume = 0.4")
                    && written.contains("# Play a directional ping sound"), written);

            Files.writeString(file, written.replace("soundAlerts = true", "soundAlerts = false"));
            // Registering again rereads the file into the same SPEC, so the change takes effect at
            // once.
            ctx.registerConfig(ModConfig.Type.CLIENT, SenseConfig.SPEC);
            Main.run("spawn zombie 0 64 -12");
            assertEquals(List.of(), tick(2));
            // With sound alerts off, the new zombie at z -12 still gets its bottom-edge bar.
            assertTrue(drawn(frames()).contains("fill 115 266 365 269 FFFFEE33"));
        } finally {
            // Deleting the file and registering again returns every SPEC value to its default for
            // the later tests.
            Files.delete(file);
            ctx.registerConfig(ModConfig.Type.CLIENT, SenseConfig.SPEC);
        }
    }
}
