/*
 * Holds one current value and tells named listeners when it changes or is cleared. Each change is
 * checked twice, once before and once under a lock. Listeners are called outside the lock from a
 * snapshot, so a listener may add listeners while being notified. Replacing a value fires
 * onCleared and then onChanged; setting a first value fires only onChanged.
 */
package com.tencent.mv.base.business;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

public class BusinessManager<T> {
    private volatile T current;
    private final HashMap<String, BusinessListener<T>> listeners = new HashMap<>();
    private final Object lock = new Object();

    public BusinessManager() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The listener hears each later change and clear; a second listener under the same name
     * replaces the first.
     */
    public void addListener(String name, BusinessListener<T> listener) {
        synchronized (this.listeners) {
            this.listeners.put(name, listener);
        }
    }

    /**
     * Null is ignored, and a value equal to the current one changes nothing; clear is the only way
     * to drop the value.
     */
    public void setCurrent(T t) {
        if (t != null && !equalsNullSafe(this.current, t)) {
            T previous;
            synchronized (this.lock) {
                // Re-checked under the lock because another thread may have set the same value
                // after the unlocked check.
                if (equalsNullSafe(this.current, t)) {
                    return;
                }
                previous = this.current;
                this.current = t;
            }
            // Example: going from A to B gives listeners onCleared then onChanged(B); going from
            // nothing to A gives only onChanged(A).
            if (previous != null) {
                notifyRemoved();
            }
            notifyAdded(t);
        }
    }

    private void notifyAdded(T t) {
        Object[] snapshotListeners = snapshotListeners();
        if (snapshotListeners != null) {
            for (Object listener : snapshotListeners) {
                BusinessListener businessListener = (BusinessListener) listener;
                businessListener.onChanged(t);
            }
        }
    }

    public void clear() {
        // The unlocked read lets clearing an empty manager skip the lock; the re-check under the
        // lock keeps two racing clears from notifying twice.
        T t = this.current;
        if (t != null) {
            synchronized (this.lock) {
                if (this.current == null) {
                    return;
                }
                this.current = null;
            }
            notifyRemoved();
        }
    }

    private void notifyRemoved() {
        Object[] snapshotListeners = snapshotListeners();
        if (snapshotListeners != null) {
            for (Object listener : snapshotListeners) {
                ((BusinessListener) listener).onCleared();
            }
        }
    }

    /**
     * Copies the listener values under the listeners' lock; returns null when there are none, so
     * callers skip the loop.
     */
    private Object[] snapshotListeners() {
        Object[] snapshot;
        synchronized (this.listeners) {
            snapshot = this.listeners.size() > 0 ? this.listeners.values().toArray() : null;
        }
        return snapshot;
    }

    /**
     * Two nulls count as equal; otherwise a.equals(b) decides.
     */
    private static <T> boolean equalsNullSafe(T a, T b) {
        return a == null ? b == null : a.equals(b);
    }

    static final class InstantiationException extends RuntimeException {
        public InstantiationException(String message, Throwable cause) {
            super(message, cause);
            Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
        }
    }
}
