// Stand-in for the game's client: its player and world, and what it shows the player.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;

    /** What the player would see or hear, a line each, in the order it happened. */
    public final List<String> seen = new ArrayList<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
