// Stand-in for Forge's ForgeGui: draws the HUD layers, bottom first.
package net.minecraftforge.client.gui.overlay;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui {
    private final List<IGuiOverlay> layers;

    public ForgeGui(List<IGuiOverlay> layers) {
        this.layers = layers;
    }

    public void render(int screenWidth, int screenHeight) {
        GuiGraphics g = new GuiGraphics();
        for (IGuiOverlay layer : layers) {
            // Partial tick is always 0, unlike the game's frame fraction.
            layer.render(this, g, 0, screenWidth, screenHeight);
        }
    }
}
