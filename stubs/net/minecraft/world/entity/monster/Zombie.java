// Stand-in for the game's Zombie, a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public class Zombie extends LivingEntity implements Enemy {
    public Zombie(double x, double y, double z) {
        super(x, y, z);
    }
}
