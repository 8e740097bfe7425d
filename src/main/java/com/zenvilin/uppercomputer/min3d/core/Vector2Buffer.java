/*
 * Packs (u, v) pairs into a direct, native-order float buffer, two floats per pair, and count
 * tracks how many pairs add has appended. put writes pair i at float offset i*2, so pair 3 lands
 * in floats 6 and 7. The buffer never grows past initialCapacity pairs.
 */
package com.zenvilin.uppercomputer.min3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import min3d.vos.Uv;

public class Vector2Buffer {
    //count of the buffer
    private int count = 0;
    private FloatBuffer buffer;

    public Vector2Buffer(int initialCapacity) {
        //每个元素两个float，每个float占4字节
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect((initialCapacity * 2) * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        buffer = byteBuffer.asFloatBuffer();
    }

    public Vector2Buffer(FloatBuffer floatBuffer, int count) {
        //缓冲区分配内存
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(floatBuffer.limit() * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        buffer = byteBuffer.asFloatBuffer();
        //复制传入的浮点缓冲区的数据
        buffer.put(floatBuffer);
        this.count = count;
    }

    public void add(Uv v1) {
        put(count, v1);
        count++;
    }

    public FloatBuffer getBuffer() {
        return buffer;
    }

    public void clear2() {
        buffer.clear();
    }

    @Override
    public Vector2Buffer clone() {
        // The copy constructor reads from the source's position up to its limit, so rewinding
        // first makes the whole buffer get copied.
        buffer.position(0);
        return new Vector2Buffer(buffer, getCount());
    }

    public void put(int i, Uv v) {
        //two floats(x,y)
        buffer.position(i * 2);
        buffer.put(v.u);
        buffer.put(v.v);
    }

    public int getCount() {
        return count;
    }
}
