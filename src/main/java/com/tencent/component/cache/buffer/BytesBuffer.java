package com.tencent.component.cache.buffer;

/** A byte array with the offset and length of the bytes in use. */
public class BytesBuffer {
    public byte[] data;
    public int offset;
    public int length;

    BytesBuffer(int capacity) {
        this.data = new byte[capacity];
    }
}
