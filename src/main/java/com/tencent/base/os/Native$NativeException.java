package com.tencent.base.os;

/**
 * A native library could not be loaded.
 */
public class Native$NativeException extends RuntimeException {
    public Native$NativeException(String message) {
        super(message);
    }
}
