/*
 * Singleton Handler on the main looper: message 1 carries a TaskResult, and handleMessage calls
 * finish on its task, so finish runs on the main thread.
 */
package com.tencent.component.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Finishes UIAsyncTasks on the main thread (message 1 carries a TaskResult). */
class TaskHandler extends Handler {
    static final TaskHandler instance = new TaskHandler();

    private TaskHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            TaskResult result = (TaskResult) msg.obj;
            result.task.finish(result.data);
        }
    }
}
