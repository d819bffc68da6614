/*
 * Holds one native-order direct byte buffer for GL data and exposes it through int, float and five
 * float slice views. Callers reserve room with an ensure method sized in bytes per item. When that
 * is more than the current size, allocate replaces the buffer and every view, so view references
 * must be read again after each ensure call.
 */
package com.ixvevio.drawing.opengl;

import com.ixvevio.core.framework.DisposableBase;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

final class GLNativeMemoryChunk extends DisposableBase
{
    public IntBuffer ints;
    public FloatBuffer floats;

    public FloatBuffer sliceA;
    public FloatBuffer sliceB;
    public FloatBuffer sliceC;
    public FloatBuffer sliceD;
    public FloatBuffer sliceE;
    private int capacity;

    /**
     * All views share the same memory: ints and floats both start at byte 0, so writing one
     * overwrites the other. Slices start at byte offsets: A and C at 0, B at capacity/2, D at
     * capacity/3 and E at twice that. For 131072 bytes, D starts at 43690 and E at 87380.
     */
    private void allocate(int capacity)
    {
        this.capacity = capacity;
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
        ints = byteBuffer.asIntBuffer();
        floats = byteBuffer.asFloatBuffer();

        final int intCapacity = capacity / 3;

        ((Buffer) byteBuffer).position(0);
        sliceA = byteBuffer.slice().asFloatBuffer();

        ((Buffer) byteBuffer).position(capacity / 2);
        sliceB = byteBuffer.slice().asFloatBuffer();

        ((Buffer) byteBuffer).position(0);
        sliceC = byteBuffer.slice().asFloatBuffer();

        ((Buffer) byteBuffer).position(intCapacity);
        sliceD = byteBuffer.slice().asFloatBuffer();

        ((Buffer) byteBuffer).position(intCapacity + intCapacity);
        sliceE = byteBuffer.slice().asFloatBuffer();
    }

    public final void reset()
    {
        allocate(128 * 1024);
    }

    private void ensureCapacity(int requiredCapacity)
    {
        // Only grows. For example, 300000 bytes needed allocates 600000; 3000000 needed is capped
        // at 4194304; 5000000 needed gets exactly 5000000.
        if (capacity < requiredCapacity)
        {
            allocate(Math.max(requiredCapacity, Math.min(2 * requiredCapacity, 4 * 1024 * 1024)));// take twice more than required but not more than 4MB, unless more is required
        }
    }

    public final void ensureVertices(int pointCount)
    {
        // 16 bytes per point.
        ensureCapacity(pointCount * 2 * 4 * 2);
    }

    public final void ensure12BytesEach(int count)
    {
        ensureCapacity(count * 12);
    }

    public final void ensure108BytesEach(int count)
    {
        ensureCapacity(count * 108);
    }

    public final void ensure72BytesEach(int count)
    {
        ensureCapacity(count * 72);
    }

    public final void ensure36BytesEach(int count)
    {
        ensureCapacity(count * 36);
    }

    public final void ensure48BytesEach(int count)
    {
        ensureCapacity(count * 48);
    }

    public final void ensureFloats(int count)
    {
        ensureCapacity(count * 4);
    }

    @Override
    public void dispose()
    {
        // Disposing allocates the default 128 KiB again instead of freeing, so the chunk stays
        // usable afterwards.
        reset();
    }
}
