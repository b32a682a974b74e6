/*
 * trigger applies m_20254_(1) to the local player and sets the f_91066_.m_231837_() option to 30,
 * saving its earlier value; restore writes that value back once.
 */
package com.example.discai.client;

import net.minecraft.client.Minecraft;

public class JumpscareEffect {
    /**
     * -1 marks that nothing is saved. trigger saves only when the value is negative, so a second
     * trigger before restore keeps the first value rather than 30.
     */
    private static int savedFov = -1;

    public static void trigger() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {
            mc.f_91074_.m_20254_(1);
            if (savedFov < 0) savedFov = mc.f_91066_.m_231837_().m_231551_();
            mc.f_91066_.m_231837_().m_231514_(30);
        }
    }

    public static void restore() {
        if (savedFov >= 0) Minecraft.m_91087_().f_91066_.m_231837_().m_231514_(savedFov);
        savedFov = -1;
    }
}
