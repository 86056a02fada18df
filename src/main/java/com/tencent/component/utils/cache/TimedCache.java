/*
 * Synchronized map whose entries expire a fixed time after they were put. A stored null value
 * reads the same as a missing one.
 */
package com.tencent.component.utils.cache;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Keeps each value for a fixed time after it was put. */
public class TimedCache<K, V> {
    private final long expireMillis;
    private final HashMap<K, Entry<V>> map = new HashMap<K, Entry<V>>();

    private static final class Entry<V> {
        final V value;
        final long time;

        Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    public TimedCache(long expireMillis) {
        this.expireMillis = expireMillis;
    }

    public synchronized V get(K key) {
        Entry<V> entry = map.get(key);
        if (entry == null)
            return null;
        // Uptime stops in deep sleep, so expiry counts only awake time. With expireMillis 1000 and
        // a put at 5000, get at 6000 still returns the value; at 6001 the entry is removed.
        if (SystemClock.uptimeMillis() - entry.time > expireMillis) {
            map.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(K key, V value) {
        long now = SystemClock.uptimeMillis();
        // put sweeps out every expired entry, so the map holds only entries put within the last
        // expireMillis plus this one; get removes only the key it reads.
        Iterator<Map.Entry<K, Entry<V>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            if (now - it.next().getValue().time > expireMillis)
                it.remove();
        }
        map.put(key, new Entry<V>(value, now));
    }
}
