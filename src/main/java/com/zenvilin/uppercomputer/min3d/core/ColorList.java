package com.zenvilin.uppercomputer.min3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import min3d.vos.Color4;

/**
 * Direct buffer of per-vertex colours as (r, g, b, a) floats from 0 to 1, with a fixed room set at
 * creation. size() counts the colours added.
 */
public class ColorList {
    private int count = 0;
    private final FloatBuffer buffer;

    public ColorList(int capacity) {
        buffer = ByteBuffer.allocateDirect(capacity * 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    private ColorList(FloatBuffer source, int count) {
        buffer = ByteBuffer.allocateDirect(source.capacity() * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        source.position(0);
        buffer.put(source);
        buffer.position(0);
        this.count = count;
    }

    public void add(Color4 c) {
        buffer.position(count * 4);
        buffer.put(c.r / 255f);
        buffer.put(c.g / 255f);
        buffer.put(c.b / 255f);
        buffer.put(c.a / 255f);
        count++;
    }

    public int size() {
        return count;
    }

    public FloatBuffer getBuffer() {
        buffer.position(0);
        return buffer;
    }

    @Override
    public ColorList clone() {
        return new ColorList(buffer, count);
    }
}
