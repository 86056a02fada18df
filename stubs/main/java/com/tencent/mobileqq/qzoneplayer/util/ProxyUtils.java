// Stand-in for the QZone video player proxy library (not available): logging through the app's logger, cache keys, ports.
package com.tencent.mobileqq.qzoneplayer.util;

import android.util.Log;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.log.PlayerLogger;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProxyUtils {
    /** level: android.util.Log priority */
    public static void log(int level, String tag, String msg) {
        PlayerLogger logger = PlayerConfig.getInstance().getLogger();
        if (logger == null) {
            return;
        }
        if (level <= Log.VERBOSE) {
            logger.verbose(tag, msg);
        } else if (level == Log.DEBUG) {
            logger.debug(tag, msg);
        } else if (level == Log.INFO) {
            logger.info(tag, msg);
        } else {
            logger.error(tag, msg);
        }
    }

    /** The cache key of a video URL: the MD5 of the URL without its query. */
    public static String generateKey(String url) {
        String base = url == null ? "" : url;
        int query = base.indexOf('?');
        if (query >= 0) {
            base = base.substring(0, query);
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(base.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A free local port (0, letting the system choose, when none was found in the given tries). */
    public static int findAvailablePort(int tries) {
        for (int i = 0; i < tries; i++) {
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                return socket.getLocalPort();
            } catch (IOException ignored) {
            }
        }
        return 0;
    }
}
