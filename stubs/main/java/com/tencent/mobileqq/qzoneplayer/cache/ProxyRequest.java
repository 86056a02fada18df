// Stand-in for the QZone video player proxy library (not available): one player request the proxy is serving (state 16:
// done, 256: interrupted).
package com.tencent.mobileqq.qzoneplayer.cache;

import com.tencent.mobileqq.qzoneplayer.proxy.PreloadCancelListener;
import com.tencent.mobileqq.qzoneplayer.util.ProxyUtils;

import java.util.concurrent.Future;

public class ProxyRequest {
    private static final int PRIORITY_PRELOAD = 10;

    private volatile boolean cancelled;
    private volatile boolean stopped;
    private volatile boolean completed;
    private volatile int state;
    private int priority;
    private String protocol;
    private String sourceUrl;
    private long rangeStart;
    private long rangeEnd;
    private Future<?> future;
    private PreloadCancelListener cancelListener;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public String getKey() {
        return ProxyUtils.generateKey(sourceUrl);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isCancelable() {
        return priority == PRIORITY_PRELOAD && !completed;
    }

    public void cancel(PreloadCancelListener listener) {
        cancelListener = listener;
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void notifyCancelled() {
        if (cancelListener != null) {
            cancelListener.onCancelled();
            cancelListener = null;
        }
    }

    /** Cancels and, with stop, interrupts the thread serving it. */
    void stop(boolean interrupt) {
        cancelled = true;
        stopped = true;
        if (interrupt && future != null) {
            future.cancel(true);
        }
    }

    public boolean shouldStop() {
        return stopped;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /** Requests are not pooled. */
    public boolean shouldRecycle() {
        return false;
    }

    public void recycle() {
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    @Override
    public String toString() {
        return "ProxyRequest[" + priority + " " + protocol + " " + sourceUrl + " " + rangeStart + "-" + rangeEnd + " state=" + state + "]";
    }
}
