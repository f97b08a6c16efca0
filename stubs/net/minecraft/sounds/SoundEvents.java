// Stand-in for the game's SoundEvents, with only the sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("entity.experience_orb.pickup");
}
