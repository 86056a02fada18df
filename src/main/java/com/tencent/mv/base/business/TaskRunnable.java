/*
 * Runs a submitted TinTask's execute on a dispatcher worker thread, then reports the wall-clock
 * start and end times to the dispatcher's queue with no ErrorInfo.
 */
package com.tencent.mv.base.business;

import com.tencent.mv.base.business.task.TinTask;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TaskRunnable implements Runnable {
    final TinBusinessDispatcher dispatcher;
    final TinTask task;

    TaskRunnable(TinBusinessDispatcher tinBusinessDispatcher, TinTask tinTask) {
        this.dispatcher = tinBusinessDispatcher;
        this.task = tinTask;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        long startTime = System.currentTimeMillis();
        this.task.execute();
        long endTime = System.currentTimeMillis();
        // Reported only after execute returns; if execute throws, no report is made.
        this.dispatcher.queue.notifyResult(startTime, endTime, this.task, null);
    }
}
