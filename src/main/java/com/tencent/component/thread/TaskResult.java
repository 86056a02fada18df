/*
 * Pairs a task with its result so one message carries both.
 */
package com.tencent.component.thread;

class TaskResult<Result> {
    final UIAsyncTask<?, ?, Result> task;
    final Result data;

    TaskResult(UIAsyncTask<?, ?, Result> task, Result data) {
        this.task = task;
        this.data = data;
    }
}
