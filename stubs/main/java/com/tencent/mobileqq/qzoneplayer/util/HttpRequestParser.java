// Stand-in for the QZone video player proxy library (not available): reads a player's HTTP request to the proxy and writes
// the response headers.
package com.tencent.mobileqq.qzoneplayer.util;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpRequestParser {
    private static final Pattern RANGE = Pattern.compile("(?im)^range:\\s*bytes=(\\d*)-(\\d*)");

    private final Uri target;
    private final String protocol;
    private final String headers;

    public HttpRequestParser(InputStream in) throws IOException {
        String requestLine = readLine(in);
        String[] parts = requestLine.split(" ");
        target = Uri.parse(parts.length > 1 ? parts[1] : "/");
        protocol = parts.length > 2 ? parts[2] : "HTTP/1.1";
        StringBuilder sb = new StringBuilder();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            sb.append(line).append("\r\n");
        }
        headers = sb.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    public String getProtocol() {
        return protocol;
    }

    public String getParameter(String name) {
        return target.getQueryParameter(name);
    }

    public String getHeaders() {
        return headers;
    }

    /** {start, end} of the Range header, -1 where absent. */
    public static long[] parseRange(String headers) {
        long[] range = {-1, -1};
        Matcher m = RANGE.matcher(headers);
        if (m.find()) {
            range[0] = m.group(1).isEmpty() ? 0 : Long.parseLong(m.group(1));
            range[1] = m.group(2).isEmpty() ? -1 : Long.parseLong(m.group(2));
        }
        return range;
    }

    /** 206 with Content-Range for a range request (start != -1), else 200. */
    public static String buildResponseHeaders(long start, long end, long totalLength, String contentType) {
        StringBuilder sb = new StringBuilder();
        if (start == -1) {
            sb.append("HTTP/1.1 200 OK\r\n");
            if (totalLength >= 0) {
                sb.append("Content-Length: ").append(totalLength).append("\r\n");
            }
        } else {
            long last = end >= 0 ? end : totalLength - 1;
            sb.append("HTTP/1.1 206 Partial Content\r\n");
            sb.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%s\r\n", start, last,
                    totalLength >= 0 ? String.valueOf(totalLength) : "*"));
            if (last >= start) {
                sb.append("Content-Length: ").append(last - start + 1).append("\r\n");
            }
        }
        return sb.append("Content-Type: ").append(contentType).append("\r\n")
                .append("Accept-Ranges: bytes\r\nConnection: close\r\n\r\n").toString();
    }
}
