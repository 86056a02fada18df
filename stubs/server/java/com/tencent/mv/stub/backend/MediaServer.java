// HTTP server of the backend replacement (runs and tests only) on 127.0.0.1: serves small generated files for the
// URLs MvBackend hands out: /img/<w>x<h>/<name>.png, /mv/<videoId>_<spec>.mp4 (only with a valid vkey and guid
// from UpdateVKey, else 403), /file/<name> (upgrade patch; the package is offered at the app store),
// /share/<name>.html. Ranges are honoured.
package com.tencent.mv.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MediaServer implements HttpHandler {
    private static final Pattern IMG = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([\\w.-]+)\\.png");
    private static final Pattern MV = Pattern.compile("/mv/(\\d+)_(\\d)\\.mp4");

    private final MvBackend backend;
    private final HttpServer server;

    private MediaServer(MvBackend backend, HttpServer server) {
        this.backend = backend;
        this.server = server;
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and points the backend's URLs at it. */
    public static MediaServer start(MvBackend backend, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MediaServer media = new MediaServer(backend, http);
        http.createContext("/", media);
        http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "MediaServer");
                t.setDaemon(true);
                return t;
            }
        }));
        http.start();
        backend.setMediaBase(media.baseUrl());
        return media;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m;
            if ((m = IMG.matcher(path)).matches()) {
                int w = Integer.parseInt(m.group(1)), h = Integer.parseInt(m.group(2));
                if (w < 1 || h < 1 || w > 2048 || h > 2048) send(ex, 400, "text/plain", "bad size".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png(w, h, color(m.group(3))));
            } else if ((m = MV.matcher(path)).matches()) {
                long id = Long.parseLong(m.group(1));
                int spec = Integer.parseInt(m.group(2));
                String range = ex.getRequestHeaders().getFirst("Range");
                int size = backend.videoFile(id, spec, false);
                if (size < 0) send(ex, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
                else if (!backend.vkeyValid(query.get("guid"), query.get("vkey"))) send(ex, 403, "text/plain", "bad vkey".getBytes(StandardCharsets.UTF_8));
                else {
                    if (!"HEAD".equals(ex.getRequestMethod()) && (range == null || range.startsWith("bytes=0-"))) backend.videoFile(id, spec, true);
                    byte[] bytes = new byte[size];
                    for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31 + id * 7 + spec);
                    send(ex, 200, "video/mp4", bytes);
                }
            } else if (path.startsWith("/file/") && backend.file(path.substring(6)) != null) {
                send(ex, 200, "application/octet-stream", backend.file(path.substring(6)));
            } else if (path.startsWith("/share/")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>MV</title></head><body>" + path.substring(7) + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> r = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return r;
    }

    /** Sends the bytes, or the part a "Range: bytes=a-b" header asks for (206). */
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        int from = 0, to = body.length - 1;
        String range = code == 200 ? ex.getRequestHeaders().getFirst("Range") : null;
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] ab = range.substring(6).split("-", -1);
            if (ab[0].isEmpty()) {
                from = Math.max(0, body.length - Integer.parseInt(ab[1]));
            } else {
                from = Integer.parseInt(ab[0]);
                if (!ab[1].isEmpty()) to = Math.min(to, Integer.parseInt(ab[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, length == 0 ? -1 : length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, from, length);
        }
    }

    /** An RGB colour picked from a name. */
    static int color(String name) {
        int h = name.hashCode();
        return ((h & 0x7F) + 64) << 16 | (((h >> 8) & 0x7F) + 64) << 8 | (((h >> 16) & 0x7F) + 64);
    }

    /** A w x h PNG filled with one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) deflate.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            header[i] = (byte) (w >> (24 - 8 * i));
            header[4 + i] = (byte) (h >> (24 - 8 * i));
        }
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
