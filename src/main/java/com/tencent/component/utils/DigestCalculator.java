/*
 * Wraps one MessageDigest to hash a string or a whole stream into lower-case hex. Each call ends
 * with digest(), which resets the digest for the next call.
 */
package com.tencent.component.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Computes a message digest and returns it as lower-case hex. */
final class DigestCalculator {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private final MessageDigest digest;

    DigestCalculator(String algorithm) throws NoSuchAlgorithmException {
        this.digest = MessageDigest.getInstance(algorithm);
    }

    String digest(String str) {
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on it.
        return toHex(digest.digest(str.getBytes()));
    }

    String digest(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Reads until read reports no more bytes; the stream is left open for the caller.
        while ((n = in.read(buffer)) > 0)
            digest.update(buffer, 0, n);
        return toHex(digest.digest());
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Example: byte 0xA5 is -91. -91 >> 4 is -6, and & 0xf keeps 10, giving 'a'; the low
            // nibble 5 gives '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
