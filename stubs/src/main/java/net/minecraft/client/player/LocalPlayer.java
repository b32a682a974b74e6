// Stand-in for Minecraft's LocalPlayer: the client's own player; same UUID/name as the server player it mirrors.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class LocalPlayer extends AbstractClientPlayer {
    public final Minecraft f_108619_;

    public LocalPlayer(Minecraft mc, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = mc;
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { f_108619_.m_91106_().m_120367_(sound::m_11660_); }

    public void m_6915_() { f_36096_ = null; }
}
