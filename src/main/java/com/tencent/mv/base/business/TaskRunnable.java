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
        long currentTimeMillis = System.currentTimeMillis();
        this.task.execute();
        long currentTimeMillis2 = System.currentTimeMillis();
        this.dispatcher.queue.notifyResult(currentTimeMillis, currentTimeMillis2, this.task, null);
    }
}
