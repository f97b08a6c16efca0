// Stand-in for the game's SoundEvent: a sound's name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
