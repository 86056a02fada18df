package com.tencent.base.os;

/**
 * Loads the app's native libraries, falling back to the library folder name when the plain name fails.
 */
public class Native {
    public static void loadLibrary(String name, String dir) {
        try {
            System.loadLibrary(name);
        } catch (Throwable e) {
            try {
                System.load(dir + "/lib" + name + ".so");
            } catch (Throwable e2) {
                throw new NativeException("cannot load " + name + ": " + e2.getMessage());
            }
        }
    }

    /**
     * A native library could not be loaded.
     */
    public static class NativeException extends RuntimeException {
        public NativeException(String message) {
            super(message);
        }
    }
}
