package com.tencent.component.thread;

public interface Future<T> {
    void cancel();

    boolean isCancelled();

    boolean isDone();

    /** Waits for the job to finish and returns its result (null if it was cancelled or failed). */
    T get();
}
