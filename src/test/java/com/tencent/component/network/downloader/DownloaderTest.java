/*
 * Tests the Downloader against a JDK HttpServer bound to a free port on 127.0.0.1. Downloads
 * finish asynchronously: the listener pushes each callback onto a bounded queue as a kind and
 * payload pair, and the test thread drains that queue with 10-second polls. The tests cover a
 * successful download into a file whose directory does not exist yet, a 404 response that fails
 * with the HTTP reason, and refusal while the downloader is disabled. A fresh server is started
 * before each test and stopped after it.
 */
package com.tencent.component.network.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Downloads over real HTTP from a server on 127.0.0.1 into files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /**
     * setUp fills the body with (byte) (i * 31), so nearby bytes differ and a truncated or shifted
     * download fails assertArrayEquals.
     */
    private final byte[] body = new byte[200000];
    /**
     * The queue holds 1000 events, and ArrayBlockingQueue.add throws IllegalStateException once it
     * is full.
     */
    private final BlockingQueue<Object[]> events = new ArrayBlockingQueue<Object[]>(1000);

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onDownloadCanceled(String url) {
        }

        @Override
        public void onDownloadFailed(String url, DownloadResult result) {
            events.add(new Object[] {"failed", result});
        }

        @Override
        public void onDownloadProgress(String url, long totalSize, float progress) {
            events.add(new Object[] {"progress", progress});
        }

        @Override
        public void onDownloadSucceed(String url, DownloadResult result) {
            events.add(new Object[] {"succeed", result});
        }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++)
            body[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            // Sending the exact body length as Content-Length gives the client a known total size
            // to report progress against.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // The base URL uses the port actually bound, since it is only known after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Skips events of other kinds until one matches. It returns null after 10 s with no event, and
     * callers that index the result then fail with a NullPointerException.
     */
    private Object[] next(String kind) throws InterruptedException {
        while (true) {
            Object[] event = events.poll(10, TimeUnit.SECONDS);
            if (event == null || kind.equals(event[0]))
                return event;
        }
    }

    @Test
    public void downloadsToFileAndEndsAtFullProgress() throws Exception {
        // The directory a does not exist beforehand, so the passing read below shows that the
        // download creates it.
        File target = new File(folder.getRoot(), "a/b.bin");
        assertTrue(new Downloader("test").download(base + "/file", target.getPath(), listener));
        float lastProgress = -1.0F;
        Object[] event;
        // Every event before succeed is treated as progress, so lastProgress ends up holding the
        // last progress reported before success.
        while ((event = events.poll(10, TimeUnit.SECONDS)) != null && !"succeed".equals(event[0]))
            lastProgress = (Float) event[1];
        // The final progress must be exactly 1.0 (delta 0), not merely close to it.
        assertEquals(1.0F, lastProgress, 0.0F);
        DownloadResult result = (DownloadResult) event[1];
        assertTrue(result.getStatus().succeed);
        assertEquals(target.getPath(), result.getPath());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // After success no sibling file with a .tmp suffix remains next to the target.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void httpErrorFailsWithStatus() throws Exception {
        File target = new File(folder.getRoot(), "missing.bin");
        new Downloader("test").download(base + "/missing", target.getPath(), listener);
        DownloadResult result = (DownloadResult) next("failed")[1];
        assertFalse(result.getStatus().succeed);
        assertEquals(404, result.getStatus().httpStatus);
        assertEquals(DownloadResult.Status.REASON_HTTP, result.getStatus().failReason);
        // A failed download leaves no file at the target path.
        assertFalse(target.exists());
    }

    @Test
    public void disabledDownloaderRefuses() {
        Downloader downloader = new Downloader("test");
        downloader.setEnabled(false);
        // While the downloader is disabled, download returns false even though the server is up.
        assertFalse(downloader.download(base + "/file", new File(folder.getRoot(), "x").getPath(), listener));
    }
}
