/*
 * Defines the acquire and release contract for pools with a fixed capacity; createNew returns null
 * unless a subclass overrides it, so an empty pool then hands out null.
 */
package com.tencent.component.utils;

public abstract class ObjectPool<T> {
    private final int capacity;

    public ObjectPool(int capacity)
    {
        this.capacity = capacity;
    }

    public abstract void release(T obj);

    public abstract T acquire();

    protected T createNew()
    {
        return null;
    }

    public final int getCapacity()
    {
        return this.capacity;
    }
}
