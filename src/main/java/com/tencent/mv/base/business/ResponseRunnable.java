/*
 * Delivers a completed task's response on a dispatcher worker thread. It unpacks the task and its
 * ErrorInfo from the pair built by sendCompleteMessage and calls the task's listener if one is
 * set. It then reports the start and end times of that call to the dispatcher's queue.
 */
package com.tencent.mv.base.business;

import com.tencent.component.utils.Pair;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ResponseRunnable implements Runnable {
    final TinBusinessDispatcher dispatcher;
    final Pair pair;

    ResponseRunnable(TinBusinessDispatcher tinBusinessDispatcher, Pair pair) {
        this.dispatcher = tinBusinessDispatcher;
        this.pair = pair;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        long startTime = System.currentTimeMillis();
        TinTask tinTask = (TinTask) this.pair.first;
        ErrorInfo errorInfo = (ErrorInfo) this.pair.second;
        // Tasks without a listener are still reported to the queue, with a near-zero duration.
        if (tinTask.listener != null) {
            tinTask.listener.onTaskResponse(tinTask, errorInfo);
        }
        long endTime = System.currentTimeMillis();
        this.dispatcher.queue.notifyResult(startTime, endTime, tinTask, errorInfo);
    }
}
