// Stand-in for the game's LivingEntity: a position, a facing, a bounding box and an id.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class LivingEntity {
    private static int lastId;

    private final int id = ++lastId;
    private final double x;
    private final double y;
    private final double z;
    protected float yaw;
    public boolean alive = true;

    public LivingEntity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** Yaw in degrees; 0 faces +Z. */
    public float m_146908_() {
        return yaw;
    }

    public boolean m_6084_() {
        return alive;
    }

    public int m_19879_() {
        return id;
    }

    /** A box 0.6 wide and 1.8 high standing on the position. */
    public AABB m_20191_() {
        // Every type gets the same size here, unlike the game's per-type boxes.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** Squared distance to the other entity. */
    public double m_20280_(LivingEntity other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
