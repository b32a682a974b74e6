// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer (no netty) with the write/read calls packets use.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex, readerIndex;

    private ByteBuffer forWrite(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
        ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
        writerIndex += n;
        return b;
    }
    private ByteBuffer forRead(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
        readerIndex += n;
        return b;
    }


    public FriendlyByteBuf writeInt(int v) { forWrite(4).putInt(v); return this; }
    public int readInt() { return forRead(4).getInt(); }
    public FriendlyByteBuf writeLong(long v) { forWrite(8).putLong(v); return this; }
    public long readLong() { return forRead(8).getLong(); }
    public FriendlyByteBuf writeBoolean(boolean v) { forWrite(1).put((byte) (v ? 1 : 0)); return this; }
    public boolean readBoolean() { return forRead(1).get() != 0; }
    public FriendlyByteBuf writeFloat(float v) { forWrite(4).putFloat(v); return this; }
    public float readFloat() { return forRead(4).getFloat(); }

    /**
     * Three 4-byte ints (12 bytes); Minecraft packs the position into one 8-byte long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int here, not Minecraft's VarInt, and the UTF-8 byte length is
        // not checked against maxLength*3.
        writeInt(b.length);
        forWrite(b.length).put(b);
        return this;
    }
    public String m_130136_(int maxLength) {
        byte[] b = new byte[readInt()];
        forRead(b.length).get(b);
        String s = new String(b, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130077_(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
}
