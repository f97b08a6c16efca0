// Stand-in for the game's LocalPlayer: messages become lines of what the player sees.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public LocalPlayer(double x, double y, double z, float yaw) {
        super(x, y, z);
        this.yaw = yaw;
    }

    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().seen.add((actionBar ? "actionbar " : "chat ") + message.text());
    }
}
