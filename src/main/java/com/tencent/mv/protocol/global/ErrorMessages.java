/*
 * Maps a few fixed negative codes to fixed messages.
 */
package com.tencent.mv.protocol.global;

/**
 * Messages for the app's own (negative) request error codes.
 */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -50:
                return "请求命令为空";
            case -51:
                return "请求参数错误";
            case -55:
                return "请求发送失败";
            case -58:
                return "请求超时";
            case -62:
                return "数据解析失败";
            default:
                // Any other code, such as -99, gets the generic message with the code in
                // parentheses, giving "网络异常(-99)".
                return "网络异常(" + code + ")";
        }
    }
}
