/*
 * One asynchronous request to the service with a result callback and a timeout. start schedules
 * the timeout and posts a ServiceRequestTask that sends the request with this object as the binder
 * callback; replies arrive in onResponse, while a timeout or a missing service ends up in run. The
 * done flag makes completion one-way: once the callback reports a final result or run fires, later
 * responses and timeouts are ignored and the scheduled timeout is cancelled.
 */
package com.tencent.wns.client;

import android.os.Bundle;

import com.tencent.wns.ipc.RemoteCallbackBase;
import com.tencent.wns.ipc.RequestInfo;
import com.tencent.wns.ipc.ResultCallback;

public class ServiceRequest extends RemoteCallbackBase implements Runnable {
    private RequestInfo requestInfo;
    private ResultCallback callback;
    final WnsServiceHost host;
    int requestType;
    private long timeoutMs;
    /**
     * Code handed to onResultCode when run completes the request; 528 unless changed.
     */
    public int messageCode;
    protected volatile boolean done;
    protected volatile boolean pending;

    public ServiceRequest(WnsServiceHost host, int requestType, RequestInfo request, ResultCallback callback, long timeoutMs) {
        this.timeoutMs = 150000L;
        this.done = false;
        this.pending = false;
        this.messageCode = 528;
        this.host = host;
        this.setRequestType(requestType);
        this.setRequestInfo(request);
        this.setCallback(callback);
        this.setTimeoutMs(timeoutMs);
        this.markDone(false);
    }

    public ServiceRequest(WnsServiceHost host, int requestType, RequestInfo request, ResultCallback callback) {
        this(host, requestType, request, callback, 150000L);
    }

    public void start() {
        // Resets the host counter that RestartServiceTask compares against 3, so a new request
        // re-enables automatic restarts.
        this.host.disconnectCount = 0;
        if (this.callback != null) {
            // Without a callback nobody would hear of a timeout, so none is scheduled.
            this.host.scheduleTimeout(this);
        }

        this.host.postInvoke(new ServiceRequestTask(this));
    }


	@Override
    public synchronized void onResponse(Bundle result) {
        try {
            ResultCallback callback = this.callback;
            if (callback != null && !this.isDone()) {
                // A true return means the callback saw its final result; only then is the request
                // closed and its timeout cancelled, so partial results keep it open.
                boolean done = callback.onResultBundle(this.requestInfo, result);
                if (done) {
                    this.markDone(done);
                }
            }
        } catch (Exception e) {
            WnsLog.error("Binder", "Remote Exception Protection : ", e);
        }

    }


	@Override
    public synchronized void run() {
        ResultCallback callback = this.callback;
        if (callback != null && !this.isDone()) {
            // Marked done before the callback runs, so a response arriving afterwards is ignored.
            this.markDone(true);
            callback.onResultCode(this.requestInfo, this.messageCode);
        }
    }

    public final RequestInfo getRequestInfo() {
        return this.requestInfo;
    }

    public final void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setTimeoutMs(long timeout) {
        this.timeoutMs = timeout;
    }

    public long getTimeoutMs() {
        return this.timeoutMs;
    }

    final boolean isDone() {
    	synchronized (this) {
            return this.done;
        }
    }

    private void markDone(boolean done) {
        if (this.done != done) {
        	synchronized (this) {
                this.done = done;
            }

            if (done) {
                this.host.cancelTimeout(this);
            }
        }
    }

    public boolean isPending() {
        return this.pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
