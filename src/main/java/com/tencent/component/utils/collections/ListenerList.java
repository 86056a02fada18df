package com.tencent.component.utils.collections;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners, each at most once; safe to iterate while others add or remove. */
public class ListenerList<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<T>();

    public boolean add(T listener) {
        return listener != null && listeners.addIfAbsent(listener);
    }

    public boolean remove(T listener) {
        return listeners.remove(listener);
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
