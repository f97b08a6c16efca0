package dev.melletor.sense.client;

import dev.melletor.sense.SenseConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The visible part of Sense: a four-screen-edge radar.
 *
 * Each direction (front / back / left / right) gets its own little rectangle
 * at the edge of the screen facing that way. Threats show up as a colored bar
 * along whichever edge they're coming from.
 *
 * The rectangles blink. The blink rate and bar length scale with proximity,
 * so a nearby threat visibly "throbs" faster and shows a longer bar.
 */
public class SenseOverlay implements IGuiOverlay {

    public static final SenseOverlay INSTANCE = new SenseOverlay();

    private static final int EDGE_MARGIN = 1;       // px gap from the very screen edge
    private static final int BAR_THICKNESS = 3;     // px wide (horizontal) / thick (vertical)
    private static final double BAR_LENGTH_FRACTION = 0.67; // 2/3 of the edge length

    /**
     * Static and not saved, so every launch starts with the radar enabled.
     */
    private static boolean enabled = true;

    /** Which side of the screen a threat lives on. */
    private enum Sector { FRONT, RIGHT, BACK, LEFT }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
        if (!enabled) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        double radius = SenseConfig.DETECT_RADIUS.get();
        // Nearest threat per screen-edge sector.
        // Indexed by Sector.ordinal(): FRONT, RIGHT, BACK, LEFT. -1 means no threat.
        double[] nearest = computeNearest(player, radius);

        int cx = screenWidth / 2;
        int cy = screenHeight / 2;

        for (Sector s : Sector.values()) {
            double dist = nearest[s.ordinal()];
            // A value of -1 marks an empty sector, so it never draws.
            if (dist < 0) continue;
            if (!blinkOn(dist, radius)) continue;

            int color = colorForDistance(dist, radius);
            // The long axis of the bar for this edge.
            boolean horizontal = (s == Sector.FRONT || s == Sector.BACK);
            // Front and back bars span the screen width, and side bars span the height.
            int length = lengthFor(dist, radius, horizontal ? screenWidth : screenHeight);
            // Integer halving drops one pixel from odd lengths, keeping the bar centred on cx or
            // cy.
            int half = length / 2;

            switch (s) {
                case FRONT -> g.m_280509_(cx - half, EDGE_MARGIN, cx + half, EDGE_MARGIN + BAR_THICKNESS, color);
                case BACK -> {
                    int by = screenHeight - EDGE_MARGIN;
                    g.m_280509_(cx - half, by - BAR_THICKNESS, cx + half, by, color);
                }
                case LEFT -> g.m_280509_(EDGE_MARGIN, cy - half, EDGE_MARGIN + BAR_THICKNESS, cy + half, color);
                case RIGHT -> {
                    int rx = screenWidth - EDGE_MARGIN;
                    g.m_280509_(rx - BAR_THICKNESS, cy - half, rx, cy + half, color);
                }
            }
        }
    }

    /**
     * Walks every tracked mob and keeps the closest one per screen-edge sector.
     * Returns distances indexed by {@link Sector#ordinal()} (FRONT, RIGHT, BACK,
     * LEFT), with -1 wherever no threat is in range.
     */
    private static double[] computeNearest(LocalPlayer player, double radius) {
        // Slots follow Sector.ordinal(); -1 stays wherever no entity lands in that sector.
        double[] nearest = {-1, -1, -1, -1};

        // Yaw is in degrees, where 0 faces +Z, giving forward = (-sin, cos).
        double yawRad = Math.toRadians(player.m_146908_());
        // Forward vector (horizontal plane).
        double fwdX = -Math.sin(yawRad);
        double fwdZ = Math.cos(yawRad);
        // Right vector (90° clockwise from forward, on the horizontal plane).
        double rightX = -Math.cos(yawRad);
        double rightZ = -Math.sin(yawRad);

        for (LivingEntity e : ThreatTracker.tracked) {
            double dx = e.m_20185_() - player.m_20185_();
            double dz = e.m_20189_() - player.m_20189_();
            // Only horizontal distance is used, so a mob directly above or below counts as close.
            double dist = Math.sqrt(dx * dx + dz * dz);
            // ThreatTracker filters by 3D distance, so this 2D check rarely drops anything; it
            // guards against a radius changed between scans.
            if (dist > radius) continue;
            // Below 0.05 blocks the bearing from atan2 is unstable, so such mobs are skipped
            // rather than shown on an arbitrary edge.
            if (dist < 0.05) continue;

            // Project the offset onto the player's forward + right axes to get
            // a signed angle in screen space, then bucket it into an edge.
            // Convention: +forward = front edge of the screen, +right = right edge.
            double forwardComp = dx * fwdX + dz * fwdZ;
            double rightComp = dx * rightX + dz * rightZ;
            double angleDeg = Math.toDegrees(Math.atan2(rightComp, forwardComp));
            Sector s = sectorFor(angleDeg);

            int idx = s.ordinal();
            // When two mobs share a sector, only the closest sets the colour, length and blink
            // rate.
            if (nearest[idx] < 0 || dist < nearest[idx]) {
                nearest[idx] = dist;
            }
        }
        return nearest;
    }

    /**
     * Decides whether this sector's edge bar is currently visible. The pulse
     * flips on/off at a rate that scales with threat proximity — a closer
     * threat "throbs" faster.
     */
    private static boolean blinkOn(double dist, double radius) {
        // Proximity runs from 0 at the radius edge to 1 at the player, clamped so it never goes
        // negative.
        double proximity = 1.0 - Math.min(dist / radius, 1.0);
        // Period in ms: far = 900 ms, right on top of you = 250 ms.
        long period = (long) (900 - proximity * 650);
        long now = System.currentTimeMillis();
        // The on and off phases each last half a period. A proximity of 1 gives a 250 ms period,
        // so the bar toggles every 125 ms; the period never drops below 250, so the divisor is
        // never zero.
        return ((now / (period / 2)) % 2) == 0;
    }

    /**
     * Length of the bar for this threat, scaled by proximity. Far-away threats
     * still show a bar (so you can tell which edge something is coming from)
     * but shorter; nearby threats get the full bar length.
     */
    private static int lengthFor(double dist, double radius, double dimension) {
        double proximity = 1.0 - Math.min(dist / radius, 1.0);
        // For example, a 480 px wide screen gives a base of 322 px. A far mob gets 225 px and an
        // adjacent one gets the full 322.
        int base = (int) Math.round(dimension * BAR_LENGTH_FRACTION);
        // Floor of 70% of the max length.
        return (int) Math.round(base * (0.70 + 0.30 * proximity));
    }

    /**
     * Maps a player-relative bearing angle to the screen edge it should appear
     * on. Convention: 0° = ahead, 90° = right, 180° = behind.
     */
    private static Sector sectorFor(double angleDeg) {
        // Half-open bounds give each angle exactly one sector; atan2 returns values in -180 to
        // 180, and anything left over (±135 to ±180) is BACK.
        if (angleDeg >= -45 && angleDeg < 45) return Sector.FRONT;
        if (angleDeg >= 45 && angleDeg < 135) return Sector.RIGHT;
        if (angleDeg >= -135 && angleDeg < -45) return Sector.LEFT;
        return Sector.BACK;
    }

    /** Red when threat is right on top of you, orange mid-range, pale at the edge. */
    private static int colorForDistance(double dist, double radius) {
        // With a radius of 5, red is under 1.25 blocks, orange is under 3, and yellow covers the
        // rest. Colours are ARGB with full alpha.
        if (dist < radius * 0.25) return 0xFFFF3333; // close: red
        if (dist < radius * 0.6) return 0xFFFF9900;  // mid: orange
        return 0xFFFFEE33;                            // far: pale yellow
    }
}
