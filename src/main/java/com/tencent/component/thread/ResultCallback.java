/*
 * Callback handed a WorkerTask together with its result.
 */
package com.tencent.component.thread;

public interface ResultCallback<Result> {
    public void onResult(WorkerTask<Result> task, Result result);
}
