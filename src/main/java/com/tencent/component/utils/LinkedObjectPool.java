/*
 * Keeps released objects in a linked list bounded by the pool capacity and hands them back first
 * in, first out, falling back to createNew when the list is empty; it does no locking of its own.
 */
package com.tencent.component.utils;

import java.util.LinkedList;

public class LinkedObjectPool<T> extends ObjectPool<T> {
    private final LinkedList<T> pool;

    public LinkedObjectPool(int capacity)
    {
        super(capacity);
        this.pool = new LinkedList<T>();
    }

    // A capacity of zero or less means the pool is unbounded.
    @Override
    public void release(T obj) {
        if (obj == null) {
            return;
        }

        int capacity = getCapacity();
        // A full pool drops the object: with capacity 2, a third release while two are held is
        // discarded.
        if ((capacity <= 0) || (size() < capacity))
            this.pool.offer(obj);
    }

    @Override
    public T acquire()
    {
        return size() > 0 ? this.pool.poll() : createNew();
    }

    private int size()
    {
        return this.pool.size();
    }
}
