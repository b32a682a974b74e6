// Stand-in for Mojang's NativeImage: a PNG decoded with javax.imageio, kept in memory.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Bad PNG");
        return new NativeImage(img);
    }

    public int m_84982_() { return image.getWidth(); }

    /**
     * Empty here; Mojang's NativeImage frees its native pixel memory on close.
     */
    @Override
    public void close() {}
}
