/*
 * Defines the client settings for scan radius, rescan interval, alert pings and ping volume in one
 * "sense" section, then builds the spec that holds them.
 */
package dev.melletor.sense;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side config for Sense. Controls how far out and how chatty the
 * radar is via the standard Forge config file.
 */
public class SenseConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue DETECT_RADIUS;
    public static final ForgeConfigSpec.IntValue SCAN_INTERVAL_TICKS;
    public static final ForgeConfigSpec.BooleanValue SOUND_ALERTS;
    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Every key defined until pop() is placed under the "sense" section of the file.
        b.push("sense");

        // Default 5 blocks; the allowed range is 4 to 128 blocks.
        DETECT_RADIUS = b
                .comment("How far (in blocks) Sense scans for hostile mobs.")
                .defineInRange("detectRadius", 5.0, 4.0, 128.0);

        SCAN_INTERVAL_TICKS = b
                .comment("How often (in ticks, 20 = 1 second) Sense rescans for nearby threats.")
                .defineInRange("scanIntervalTicks", 5, 1, 100);

        SOUND_ALERTS = b
                .comment("Play a directional ping sound when a new threat enters range.")
                .define("soundAlerts", true);

        SOUND_VOLUME = b
                .comment("Volume of the detection ping sound.")
                .defineInRange("soundVolume", 0.4, 0.0, 1.0);

        b.pop();
        // SPEC is built last, once every value handle above has been defined on the builder.
        SPEC = b.build();
    }
}
