/*
 * Abstract retry settings an outbox session consults: a maximum retry count, an interval in
 * milliseconds, and whether retry is allowed at all.
 */
package com.tencent.mv.protocol.request.outbox;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 重试策略，用于针对不同{@link com.tencent.mv.outbox.Session}定义不同的重试策略。
 */
public abstract class RetryPolicy {

    public RetryPolicy() {
        super();
        shim();
    }

    private void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    /**
     * 获取最大重试次数。
     */
    public abstract int getMaxRetryCount();

    /**
     * 获取重试间断时间，单位毫秒。
     */
    public abstract int getRetryInterval();

    public abstract boolean isRetryable();
}
