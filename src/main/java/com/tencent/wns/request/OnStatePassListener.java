/*
 * Told the outcome of a StatePassRequest, together with that request.
 */
package com.tencent.wns.request;

public abstract class OnStatePassListener {
    public abstract void onStatePassFinished(StatePassRequest request, StatePassResult result);
}
