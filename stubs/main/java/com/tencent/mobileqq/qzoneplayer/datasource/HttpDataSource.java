// Stand-in for the QZone video player proxy library (not available): reads a range of an http(s) source; a failed open
// is retried with the URL the retry policy gives (at most 3 times).
package com.tencent.mobileqq.qzoneplayer.datasource;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.RetryPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpDataSource implements DataSource {
    public static class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields) {
            super("response code " + responseCode, null);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
        }
    }

    private static final int MAX_RETRIES = 3;

    private final RetryPolicy retryPolicy;
    private HttpURLConnection connection;
    private InputStream in;
    private long remaining;
    private long total = -1;
    private String contentType;

    public HttpDataSource(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        String url = spec.uri.toString();
        for (int retry = 0; ; retry++) {
            try {
                return connect(url, spec);
            } catch (HttpDataSourceException e) {
                close();
                String next = retryPolicy == null || retry >= MAX_RETRIES ? null : retryPolicy.retryUrl(url, retry, e);
                if (TextUtils.isEmpty(next)) {
                    throw e;
                }
                url = next;
            }
        }
    }

    private long connect(String url, DataSpec spec) throws HttpDataSourceException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (spec.position > 0 || spec.length != -1) {
                connection.setRequestProperty("Range", "bytes=" + spec.position + "-"
                        + (spec.length == -1 ? "" : String.valueOf(spec.position + spec.length - 1)));
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new InvalidResponseCodeException(code, connection.getHeaderFields());
            }
            in = connection.getInputStream();
            long length = connection.getContentLengthLong();
            String range = connection.getHeaderField("Content-Range");
            if (code == 206 && range != null && range.lastIndexOf('/') >= 0) {
                String all = range.substring(range.lastIndexOf('/') + 1).trim();
                total = "*".equals(all) ? -1 : Long.parseLong(all);
            } else {
                total = length;
                // the server sent the whole source: skip to the position
                for (long skip = spec.position; skip > 0; ) {
                    long n = in.skip(skip);
                    if (n <= 0) {
                        throw new HttpDataSourceException("cannot skip to " + spec.position, null);
                    }
                    skip -= n;
                }
                length = length == -1 ? -1 : length - spec.position;
            }
            contentType = connection.getContentType();
            remaining = spec.length != -1 ? spec.length : length;
            return remaining;
        } catch (HttpDataSourceException e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            throw new HttpDataSourceException("cannot open " + url, e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining == 0) {
            return -1;
        }
        try {
            int n = in.read(buffer, offset, remaining == -1 ? length : (int) Math.min(length, remaining));
            if (n > 0 && remaining != -1) {
                remaining -= n;
            }
            return n;
        } catch (IOException e) {
            throw new HttpDataSourceException("read failed", e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            if (in != null) {
                in.close();
            }
        } finally {
            in = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    @Override
    public long getTotalLength() {
        return total;
    }

    @Override
    public String getContentType() {
        return contentType == null ? "video/mp4" : contentType;
    }
}
