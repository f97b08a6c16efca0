package dev.melletor.sense.client;

import dev.melletor.sense.SenseConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Scans the client world on a configurable interval, pulling out every hostile
 * living entity within range. The overlay reads from this cache, and we also
 * fire the ping sound here when a brand-new threat appears.
 */
public class ThreatTracker {

    /** Most recent set of hostile entities near the player. */
    public static final List<LivingEntity> tracked = new ArrayList<>();

    /** IDs we were tracking last scan — used to detect new threats. */
    private static final Set<Integer> previouslyTracked = new HashSet<>();

    /**
     * Counted per instance, while the lists are static; only one instance is registered.
     */
    private int tickCounter = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase, so the world state is already updated for that
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();

        // Toggle keybind handling — runs whether the overlay is showing or
        // not, since the player needs a way to re-enable a hidden radar.
        while (SenseKeyBindings.TOGGLE_RADAR.m_90859_()) {
            SenseOverlay.toggle();
            if (mc.f_91074_ != null) {
                String state = SenseOverlay.isEnabled() ? "enabled" : "disabled";
                mc.f_91074_.m_5661_(
                        Component.m_237113_("Sense radar " + state),
                        true // action bar, not chat
                );
            }
        }

        LocalPlayer player = mc.f_91074_;
        // With no player or world, as on a menu or during a world change, stale entities are
        // dropped so nothing leaks across worlds.
        if (player == null || mc.f_91073_ == null) {
            tracked.clear();
            previouslyTracked.clear();
            return;
        }

        // When the radar is toggled off, skip the scan and forget what was tracked.
        if (!SenseOverlay.isEnabled()) {
            tracked.clear();
            previouslyTracked.clear();
            return;
        }

        tickCounter++;
        int interval = SenseConfig.SCAN_INTERVAL_TICKS.get();
        // Changing the interval in the config takes effect on the next comparison; a counter above
        // a newly lowered interval triggers at once.
        if (tickCounter < interval) return;
        tickCounter = 0;

        double radius = SenseConfig.DETECT_RADIUS.get();
        // The box is inflated by the radius on every axis as a coarse prefilter; the predicate
        // below applies the exact spherical check.
        AABB area = player.m_20191_().m_82377_(radius, radius, radius);

        List<LivingEntity> found = mc.f_91073_.m_6443_(
                LivingEntity.class,
                area,
                e -> e instanceof Enemy && e.m_6084_() && e != player
                        && player.m_20280_(e) <= radius * radius
        );

        tracked.clear();
        tracked.addAll(found);

        // Play a high-pitched ping for newly-spotted threats. Muted if the
        // config turned sounds off.
        if (SenseConfig.SOUND_ALERTS.get()) {
            // Entity ids are per-world integers, so the clears on world loss stop old ids from
            // suppressing pings.
            Set<Integer> currentIds = new HashSet<>();
            for (LivingEntity e : found) {
                currentIds.add(e.m_19879_());
                if (!previouslyTracked.contains(e.m_19879_())) {
                    mc.f_91073_.m_7785_(
                            e.m_20185_(), e.m_20186_(), e.m_20189_(),
                            SoundEvents.f_11871_,
                            SoundSource.AMBIENT,
                            (float) SenseConfig.SOUND_VOLUME.get().doubleValue(),
                            1.6f, // high pitch — stands out as an alert
                            false
                    );
                }
            }
            // This runs only while sounds are on. If sounds are turned off and back on, the set is
            // stale, and mobs that appeared in between ping again.
            previouslyTracked.clear();
            previouslyTracked.addAll(currentIds);
        }
    }
}
