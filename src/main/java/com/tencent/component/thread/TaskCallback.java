/*
 * Callback handed the Future of a submitted job.
 */
package com.tencent.component.thread;

public interface TaskCallback<T> {
    public void onComplete(Future<T> future);
}
