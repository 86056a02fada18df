/*
 * Sends one HTTP request and reports only its status code. The response body is read to the end
 * and discarded, and every failure turns into -1.
 */
package com.tencent.base.os;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Plain HTTP helper: sends one request and returns the status code, or -1 on failure.
 */
public class Http {
    public static int request(String url, String method, String body, boolean followRedirects, ProxyMode mode) {
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            // A null mode counts as DEFAULT and uses the system proxy settings. NEVER connects
            // with Proxy.NO_PROXY.
            conn = (HttpURLConnection) (mode == ProxyMode.DEFAULT || mode == null ? u.openConnection() : u.openConnection(Proxy.NO_PROXY));
            conn.setRequestMethod(method);
            conn.setInstanceFollowRedirects(followRedirects);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // A body is sent only when non-empty, encoded as UTF-8. Null or "" sends no output at
            // all.
            if (body != null && body.length() > 0) {
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            // Codes of 400 and up read the error stream, which may be null. The body is drained
            // only so the connection can finish.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                while (in.read(buf) > 0) {
                }
                in.close();
            }
            return code;
        } catch (Exception e) {
            // Any failure, from a malformed URL to a timeout after 15 seconds, gives -1.
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
