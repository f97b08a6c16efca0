/*
 * Declares the toggle-radar key, which defaults to B, is active only in-game, and is grouped under
 * the mod's own category in the controls menu.
 */
package dev.melletor.sense.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.melletor.sense.SenseMod;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * Holds the keybinds Sense uses. Currently just the "toggle radar" key.
 */
public class SenseKeyBindings {

    /**
     * Built from the mod ID, this gives "key.categories.sense".
     */
    public static final String CATEGORY = "key.categories." + SenseMod.MOD_ID;

    public static final KeyMapping TOGGLE_RADAR = new KeyMapping(
            "key." + SenseMod.MOD_ID + ".toggle",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            CATEGORY
    );
}
