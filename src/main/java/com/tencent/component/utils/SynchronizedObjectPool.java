/*
 * Wraps LinkedObjectPool's acquire and release in one private lock so the pool can be shared
 * between threads.
 */
package com.tencent.component.utils;

public class SynchronizedObjectPool<T> extends LinkedObjectPool<T> {
    private final Object lock = new Object();

    public SynchronizedObjectPool(int capacity) {
        super(capacity);
    }

    @Override
    public void release(T obj)
    {
        // Holding the lock across the size check and the offer keeps concurrent releases from
        // pushing the list past its capacity.
        synchronized (this.lock) {
            super.release(obj);
        }
    }

    @Override
    public T acquire()
    {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
