// Stand-in for Forge's KeyConflictContext, with only the context the mod uses.
package net.minecraftforge.client.settings;

public enum KeyConflictContext { IN_GAME }
