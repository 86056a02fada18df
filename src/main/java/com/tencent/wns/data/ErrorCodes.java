/*
 * Hands the code-to-text lookup to WnsErrorMessages, so both classes give the same text.
 */
package com.tencent.wns.data;

public class ErrorCodes {
    public static String getMessage(int code) {
        return WnsErrorMessages.getMessage(code);
    }
}
