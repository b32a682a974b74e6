// Stand-in for Minecraft's RecordItem: a music disc with its sound, comparator output and length.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final SoundEvent sound;
    private final int lengthTicks;

    public RecordItem(int comparatorOutput, SoundEvent sound, Properties properties, int lengthSeconds) {
        super(properties);
        this.sound = sound;
        this.lengthTicks = lengthSeconds * 20;
    }


}
