/*
 * Caches the first non-null result of create, built under a lock with a double check on the
 * volatile field; the param of later calls is ignored, and a null result makes the next get call
 * create again.
 */
package com.tencent.component.utils;

public abstract class LazyValue<T, P>
{
    private volatile T value;

    public final T get(P param)
    {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = create(param);
                }
            }
        }
        return this.value;
    }

    protected abstract T create(P param);
}
