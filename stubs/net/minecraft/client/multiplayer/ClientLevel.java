// Stand-in for the game's client world: its entities, and sounds as lines of what the player hears.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    public final List<LivingEntity> entities = new ArrayList<>();

    /** The entities of the class whose bounding box meets the box and that pass the filter. */
    public <T extends LivingEntity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (LivingEntity e : entities) {
            if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /**
     * The delay flag is ignored here. The game uses it to delay distant sounds.
     */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
            boolean delayed) {
        Minecraft.m_91087_().seen.add("sound " + sound.name() + " " + source + " at " + x + " " + y + " " + z
                + " volume " + volume + " pitch " + pitch);
    }
}
