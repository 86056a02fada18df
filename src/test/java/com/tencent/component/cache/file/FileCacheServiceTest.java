/*
 * Checks the file cache service under Robolectric: each test gets a named cache through the local
 * obtain helper, writes files at paths the cache hands out, registers them and checks which files
 * survive. The first test covers least-recently-used eviction at capacity and explicit deletion
 * and trimming. The second covers looking up and creating entries in a cache built with persist
 * set to true. The third covers trimming that follows from reported low free space. Files are
 * added only after the start-up scan has finished, because the scan touches the entries it finds.
 */
package com.tencent.component.cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileCacheServiceTest {
    /**
     * Creates or truncates the file at path, writes the text's bytes and returns the File, so a
     * test can register it and later check whether it still exists.
     */
    private static File write(String path, String text) throws IOException {
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes());
        out.close();
        return file;
    }

    /** The service once its start-up scan of the disk (which touches the entries it finds) is done. */
    private static FileCacheService obtain(String name, int capacity, boolean persist) throws InterruptedException {
        FileCacheService cache = FileCacheService.obtain(RuntimeEnvironment.getApplication(), name, -1, capacity, persist);
        // Polls the initialized flag at most 100 times, 20 ms apart, so it waits about 2 s at most
        // and then returns the cache whether or not the scan has finished.
        for (int i = 0; i < 100 && !cache.initialized; i++)
            Thread.sleep(20);
        return cache;
    }

    @Test
    public void keepsTheNewestFilesUpToItsCapacity() throws Exception {
        FileCacheService cache = obtain("fc_test", 2, false);
        File a = write(cache.getPath("a"), "a");
        cache.putFile("a", a);
        File b = write(cache.getPath("b"), "b");
        cache.putFile("b", b);
        // The order of use is a (put), b (put), a (get), so b becomes the least recently used of
        // the two entries.
        assertEquals(a, cache.getFile("a"));
        File c = write(cache.getPath("c"), "c");
        // A third entry exceeds the capacity of 2, so one entry must go, and by the order above it
        // is b.
        cache.putFile("c", c);
        // "b" was used least recently, so it is the one deleted
        assertFalse(b.exists());
        assertNull(cache.getFile("b"));
        assertTrue(a.exists() && c.exists());
        assertEquals(2, cache.getSize(false));
        assertNull(cache.generatePath("x", true));

        cache.deleteFile("a");
        assertFalse(a.exists());
        // Trimming to 0 removes every remaining entry, so c's file is deleted as well.
        cache.trimToSize(false, 0);
        assertFalse(c.exists());
    }

    @Test
    public void findsFilesWrittenBeforeAndCreatesEntries() throws Exception {
        FileCacheService cache = obtain("fc_test2", 5, true);
        assertNull(cache.getFile("list"));
        // The plain lookup returns null for the unknown key, but passing true yields a File for a
        // new entry before anything has been written to it.
        File created = cache.getFile("list", true);
        assertNotNull(created);
        write(created.getAbsolutePath(), "data");
        // The created entry lives at the cache's own path for its key, so after the write the
        // plain lookup finds it.
        assertEquals(created.getAbsolutePath(), cache.getPath("list"));
        assertEquals(created, cache.getFile("list"));
    }

    @Test
    public void lowStorageTrimsTheCachesOnIt() throws Exception {
        FileCacheService cache = obtain("fc_low", 3, false);
        File last = null;
        for (String name : new String[] { "a", "b", "c" })
            cache.putFile(name, last = write(cache.getPath(name), name));
        assertEquals(3, cache.getSize(false));
        String dir = last.getParent();
        // Robolectric's registerStats takes the path, block count, free blocks and available
        // blocks, so the cache directory reports 1 free block out of 1000.
        ShadowStatFs.registerStats(dir, 1000, 1, 1);
        // The trim runs asynchronously after this call, so the loop below polls every 50 ms for up
        // to about 5 s.
        cache.generatePath("d", false);
        for (int i = 0; i < 100 && cache.getSize(false) > 1; i++)
            Thread.sleep(50);
        assertEquals(1, cache.getSize(false));
        // the most recently used file stays
        assertEquals(last, cache.getFile("c"));
    }
}
