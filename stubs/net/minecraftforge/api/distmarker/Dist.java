// Stand-in for Forge's Dist: the side a handler runs on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
