package com.example.discai.client;

import net.minecraft.client.Minecraft;

public class JumpscareEffect {

    public static void trigger() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {
            mc.f_91074_.m_20254_(1);
            mc.f_91066_.m_231837_().m_231514_(30);
        }
    }
}
