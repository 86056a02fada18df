// Stand-in for the Sina Weibo SDK (not available): an error answer.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
