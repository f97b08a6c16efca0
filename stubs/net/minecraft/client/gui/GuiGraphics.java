// Stand-in for the game's GuiGraphics: each fill becomes a line of what the player sees.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        Minecraft.m_91087_().seen.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, argb));
    }
}
