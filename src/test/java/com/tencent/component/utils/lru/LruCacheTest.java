/*
 * Tests LruCache with a maximum size of 10, where each entry weighs its value's length. An
 * entryRemoved override records every eviction or removal in order, so each test can check which
 * entries left the cache and whether each left through eviction.
 */
package com.tencent.component.utils.lru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LruCacheTest {
    private final List<String> removed = new ArrayList<String>();

    /**
     * Each value "1234" weighs 4, so three of them (12) exceed the limit of 10.
     */
    private final LruCache<String, String> cache = new LruCache<String, String>(10) {
        @Override
        protected long sizeOf(String key, String value) {
            return value.length();
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
            removed.add((evicted ? "evicted " : "removed ") + key);
        }
    };

    @Test
    public void evictsTheLeastRecentlyUsedBeyondMaxSize() {
        cache.put("a", "1234");
        cache.put("b", "1234");
        // Reading a makes b the least recently used, so putting c (12 > 10) evicts b and leaves a
        // size of 8.
        cache.get("a");
        cache.put("c", "1234");
        assertNull(cache.get("b"));
        assertEquals("1234", cache.get("a"));
        assertEquals(8, cache.size());
        assertEquals("[evicted b]", removed.toString());
    }

    @Test
    public void replaceRemoveAndTrim() {
        cache.put("a", "12");
        // Replacing a reports removed a (evicted false), and the size becomes the new value's 3.
        cache.put("a", "123");
        assertEquals(3, cache.size());
        cache.put("b", "1");
        cache.remove("b");
        // Trimming to 0 evicts the remaining a, which adds evicted a after the earlier explicit
        // removal of b.
        cache.trimToSize(0);
        assertEquals(0, cache.size());
        assertEquals("[removed a, removed b, evicted a]", removed.toString());
    }
}
