package com.tencent.component.utils;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    /**
     * Decodes the Base-64 encoded input string into a newly-allocated
     * byte array using the given flags.
     *
     * @param str     the input String to decode, which is converted to
     *                bytes using the default charset
     * @param flags   controls certain features of the decoded output.
     * @throws IllegalArgumentException if the input contains
     *     incorrect padding
     */
    public static byte[] decode(String str, int flags) {
        return decode(str.getBytes(), flags);
    }

    /**
     * Decodes the Base-64 encoded input array into a newly-allocated
     * byte array using the given flags.
     *
     * @param input   the input array to decode
     * @param flags   controls certain features of the decoded output.
     * @throws IllegalArgumentException if the input contains
     *     incorrect padding
     */
    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    /**
     * Decodes the Base-64 encoded input array into a newly-allocated
     * byte array using the given flags. The {@code input} array must be well
     * formed. The given offset and length must specify a valid range
     * inside the array.
     *
     * @param input   the data to decode
     * @param offset  the position within the input array at which to start
     * @param len     the number of bytes of input to decode
     * @param flags   controls certain features of the decoded output.
     * @throws IllegalArgumentException if the input contains
     *     incorrect padding
     */
    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.)
        Decoder decoder = new Decoder(flags, new byte[len*3/4]);

        // finish is true, so this call ends the input. A false result becomes
        // IllegalArgumentException.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (decoder.op == decoder.output.length) {
            // The working buffer is returned itself. For example, "AAAA" fills a 3-byte buffer
            // exactly.
            return decoder.output;
        }

        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoder.op];
        // For example, "AA==" gets a 3-byte buffer but decodes to 1 byte, so 1 byte is copied out.
        System.arraycopy(decoder.output, 0, temp, 0, decoder.op);
        return temp;
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * String with the result.
     *
     * @param input   the data to encode
     * @param flags   controls certain features of the encoded output.
     */
    public static String encodeToString(byte[] input, int flags) {
        try {
            return new String(encode(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // US-ASCII is guaranteed to be available.
            throw new AssertionError(e);
        }
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * byte[] with the result.
     *
     * @param input   the data to encode
     * @param flags   controls certain features of the encoded output.
     */
    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    /**
     * Base64-encode the given data and return a newly allocated
     * byte[] with the result.
     *
     * @param input   the data to encode
     * @param offset  the position within the input array at which to
     *                start
     * @param len     the number of bytes of input to encode
     * @param flags   controls certain features of the encoded output.
     */
    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        // The output buffer is attached only after its exact size is computed from the encoder's
        // flags.
        Encoder encoder = new Encoder(flags, null);

        // Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;

        // Account for the tail of the data and the padding bytes, if any.
        if (encoder.do_padding) {
            // With padding, any remainder adds a full 4-character group. For len 10 that gives 16.
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            // Without padding, a remainder of 1 adds 2 characters and a remainder of 2 adds 3. For
            // len 10 that gives 14.
            switch (len % 3) {
                case 0: break;
                case 1: output_len += 2; break;
                case 2: output_len += 3; break;
            }
        }

        // Account for the newlines, if any: one line break per 57 input bytes.
        if (encoder.do_newline && len > 0) {
            // Each started 57-byte line gets a break, including the last partial line. len 57
            // gives 1 break and len 58 gives 2, each 2 bytes wide when do_cr is set.
            output_len += (((len-1) / 57) + 1) *
                    (encoder.do_cr ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);

        // Checked only when assertions are enabled. It confirms the length math matches what the
        // encoder wrote.
        assert encoder.op == output_len;

        return encoder.output;
    }
    
    private Base64Utils() {
    }
}
