package com.zenvilin.uppercomputer.min3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import min3d.vos.Number3d;

/**
 * Direct buffer of (x, y, z) float triples for vertex positions or normals, with a fixed room set
 * at creation. size() counts the triples added.
 */
public class ElementList {
    private int count = 0;
    private final FloatBuffer buffer;

    public ElementList(int capacity) {
        buffer = ByteBuffer.allocateDirect(capacity * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    private ElementList(FloatBuffer source, int count) {
        buffer = ByteBuffer.allocateDirect(source.capacity() * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        source.position(0);
        buffer.put(source);
        buffer.position(0);
        this.count = count;
    }

    public void add(Number3d f) {
        buffer.position(count * 3);
        buffer.put(f.x);
        buffer.put(f.y);
        buffer.put(f.z);
        count++;
    }

    /**
     * Writes the given floats over the start of the buffer; the count is unchanged.
     */
    public void overwrite(float[] values) {
        buffer.position(0);
        buffer.put(values);
    }

    public int size() {
        return count;
    }

    public FloatBuffer getBuffer() {
        buffer.position(0);
        return buffer;
    }

    @Override
    public ElementList clone() {
        return new ElementList(buffer, count);
    }
}
