/*
 * Hands every session the same shared DefaultRetryPolicy instance and ignores the session
 * argument.
 */
package com.tencent.mv.protocol.request.outbox;

public class RetryPolicyProvider {
    private static DefaultRetryPolicy defaultPolicy = new DefaultRetryPolicy();

    public static RetryPolicy getPolicy(TinRequestSession session) {
        return defaultPolicy;
    }
}
