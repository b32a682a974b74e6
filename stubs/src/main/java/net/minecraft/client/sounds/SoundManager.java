// Stand-in for Minecraft's SoundManager: plays are recorded and printed as "[client sound] id".
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<String> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound.m_7904_().toString());
        System.out.println("[client sound] " + sound.m_7904_());
    }
}
