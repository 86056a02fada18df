/*
 * IPv4 helpers that convert between dotted text, four bytes and an int. The first octet goes in
 * the int's high byte.
 */
package com.tencent.base.util;

/**
 * IPv4 conversions; an int holds the address big-endian (first octet in the high byte).
 */
public class IpUtils {
    public static byte[] ipToBytes(String ip) {
        String[] parts = ip.split("\\.");
        byte[] b = new byte[4];
        // Missing parts leave zeros, so "10.0.1" gives 10.0.1.0. Extra parts are ignored, and
        // non-numeric text throws NumberFormatException.
        for (int i = 0; i < 4 && i < parts.length; i++) {
            b[i] = (byte) Integer.parseInt(parts[i].trim());
        }
        return b;
    }

    public static String bytesToIp(byte[] b) {
        // The & 0xff masks make signed bytes print as 0 to 255, so byte -64 prints as 192.
        return (b[0] & 0xff) + "." + (b[1] & 0xff) + "." + (b[2] & 0xff) + "." + (b[3] & 0xff);
    }

    public static int bytesToInt(byte[] b) {
        return readInt(b, 0);
    }

    public static byte[] intToBytes(int v) {
        return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
    }

    public static String intToIp(int v) {
        return bytesToIp(intToBytes(v));
    }

    /** Big-endian int at offset. */
    public static int readInt(byte[] b, int offset) {
        // For example, bytes 192, 168, 0, 1 give 0xC0A80001.
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }
}
