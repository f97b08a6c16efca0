// Stand-in for the game's SoundSource, with only the category the mod uses.
package net.minecraft.sounds;

public enum SoundSource { AMBIENT }
