// Stand-in for Forge's RegisterGuiOverlaysEvent: collects HUD layers, bottom first.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent {
    public final List<String> ids = new ArrayList<>();
    public final List<IGuiOverlay> layers = new ArrayList<>();

    public void registerBelowAll(String id, IGuiOverlay overlay) {
        // The id is kept bare; Forge prefixes the mod's namespace.
        ids.add(0, id);
        layers.add(0, overlay);
    }
}
