/*
 * Hands out byte buffers and takes them back for reuse, keeping at most poolSize idle ones, all
 * under this object's lock.
 */
package com.tencent.component.cache.buffer;

import java.util.ArrayList;

/** Reuses up to poolSize buffers of bufferSize bytes. */
public class BytesBufferPool {
    private final int poolSize;
    private final int bufferSize;
    private final ArrayList<BytesBuffer> list;

    public BytesBufferPool(int poolSize, int bufferSize) {
        this.poolSize = poolSize;
        this.bufferSize = bufferSize;
        this.list = new ArrayList<BytesBuffer>(poolSize);
    }

    public synchronized BytesBuffer get() {
        int n = list.size();
        // Takes the most recently returned buffer; with none idle, allocates a new one.
        return n > 0 ? list.remove(n - 1) : new BytesBuffer(bufferSize);
    }

    public synchronized void recycle(BytesBuffer buffer) {
        // Buffers of another size are dropped, so get() only returns arrays of bufferSize bytes.
        if (buffer.data.length != bufferSize)
            return;
        if (list.size() < poolSize) {
            buffer.offset = 0;
            buffer.length = 0;
            list.add(buffer);
        }
    }
}
