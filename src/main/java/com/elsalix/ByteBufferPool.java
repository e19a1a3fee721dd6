package com.elsalix;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/*
 解码缓存池: at most count buffers are out at a time; a recycled buffer is handed out again when
 it is large enough.
 */

public class ByteBufferPool {
    private final int count;
    private final List<ByteBuffer> free = new ArrayList<ByteBuffer>();
    private int inUse = 0;

    public ByteBufferPool(int count) {
        this.count = count;
    }

    public synchronized boolean hasFreeBuffer() {
        return inUse < count;
    }

    /** A buffer of at least size bytes, or null when count buffers are already out. */
    public synchronized ByteBuffer obtain(int size) {
        if (inUse >= count) {
            return null;
        }
        ByteBuffer buffer = null;
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).capacity() >= size) {
                buffer = free.remove(i);
                break;
            }
        }
        if (buffer == null) {
            buffer = ByteBuffer.allocateDirect(size);
        }
        buffer.clear();
        inUse++;
        return buffer;
    }

    public synchronized void recycle(ByteBuffer buffer) {
        if (buffer != null && inUse > 0) {
            inUse--;
            free.add(buffer);
        }
    }

    public synchronized void release() {
        free.clear();
        inUse = 0;
    }
}
