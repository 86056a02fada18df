/*
 * Builds the instance on the first get() only, checking twice around a lock on this object.
 */
package com.tencent.base.util;

/**
 * Lazily creates one instance through create().
 */
public abstract class Singleton<T> {
    /**
     * Volatile, so a reader outside the lock sees a fully built instance.
     */
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
