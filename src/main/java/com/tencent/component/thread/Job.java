package com.tencent.component.thread;

/** A unit of work run by a ThreadPool; the context tells it whether it was cancelled. */
public interface Job<T> {
    T run(JobContext jc);
}
