package com.tencent.component.utils;

/** Base64 decoder state for Base64Utils; white space is skipped, padding is optional. Flag 8: URL-safe alphabet. */
class Decoder {
    byte[] output;
    int op;
    private final boolean url_safe;

    Decoder(int flags, byte[] output) {
        this.output = output;
        this.url_safe = (flags & 8) != 0;
    }

    /** False when the input is not valid Base64. */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] in = new byte[len];
        int n = 0;
        for (int i = offset; i < offset + len; i++) {
            byte b = input[i];
            if (b != ' ' && b != '\n' && b != '\r' && b != '\t')
                in[n++] = b;
        }
        byte[] decoded;
        try {
            java.util.Base64.Decoder decoder = url_safe ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder();
            decoded = decoder.decode(java.util.Arrays.copyOf(in, n));
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (op + decoded.length > output.length)
            return false;
        System.arraycopy(decoded, 0, output, op, decoded.length);
        op += decoded.length;
        return true;
    }
}
