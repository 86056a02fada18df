package com.tencent.component.utils;

/**
 * Base64 encoder state for Base64Utils. Flags: 1 no padding, 2 no line wrap, 4 CRLF line ends,
 * 8 URL-safe alphabet. Lines are wrapped after 76 characters and the output ends with a line end.
 */
class Encoder {
    private static final int LINE = 76;

    byte[] output;
    int op;
    final boolean do_padding;
    final boolean do_newline;
    final boolean do_cr;
    private final boolean url_safe;

    Encoder(int flags, byte[] output) {
        this.output = output;
        this.do_padding = (flags & 1) == 0;
        this.do_newline = (flags & 2) == 0;
        this.do_cr = (flags & 4) != 0;
        this.url_safe = (flags & 8) != 0;
    }

    boolean process(byte[] input, int offset, int len, boolean finish) {
        java.util.Base64.Encoder encoder = url_safe ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        if (!do_padding)
            encoder = encoder.withoutPadding();
        byte[] in = new byte[len];
        System.arraycopy(input, offset, in, 0, len);
        byte[] encoded = encoder.encode(in);
        for (int i = 0; i < encoded.length; i += LINE) {
            int n = Math.min(LINE, encoded.length - i);
            System.arraycopy(encoded, i, output, op, n);
            op += n;
            if (do_newline) {
                if (do_cr)
                    output[op++] = '\r';
                output[op++] = '\n';
            }
        }
        return true;
    }
}
