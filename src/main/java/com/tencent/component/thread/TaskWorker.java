/*
 * Callable a UIAsyncTask runs: it marks the task invoked, drops to background priority, then posts
 * and returns doInBackground's result.
 */
package com.tencent.component.thread;

import android.os.Process;

class TaskWorker<Params, Result> extends TaskCallable<Params, Result> {
    private final UIAsyncTask<Params, ?, Result> task;

    TaskWorker(UIAsyncTask<Params, ?, Result> task) {
        this.task = task;
    }

    @Override
    public Result call() {
        task.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
}
