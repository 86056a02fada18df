/*
 * Moves tasks and their responses through two stages. submitTask and completeTask post messages to
 * a single handler thread. handleMessage then hands each one to a three-thread pool, as a
 * TaskRunnable for what 0 or a ResponseRunnable for what 1. Posting serialises the hand-off order,
 * but the pool runs up to three at once, so executions and responses may finish out of order. The
 * handler is created by the first submitTask, so completeTask relies on a task having been
 * submitted first.
 */
package com.tencent.mv.base.business;

import android.os.Handler;
import android.os.Message;

import com.tencent.component.utils.Pair;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.component.utils.handler.PostHandlerThread;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TinBusinessDispatcher implements Handler.Callback {
    /**
     * Bound to the business handler thread's looper; null until the first submitTask.
     */
    public TimedHandler handler;
    /**
     * Receives timing reports from both runnable types.
     */
    BusinessRegistry queue = new BusinessRegistry();
    /**
     * Up to three tasks or responses run at once; further ones wait in the pool's queue.
     */
    private Executor executor = Executors.newFixedThreadPool(3);
    private PostHandlerThread handlerThread = HandlerThreadFactory.getHandlerThread("Business_HandlerThread");

    public TinBusinessDispatcher() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void submitTask(TinTask tinTask) {
        sendTaskMessage(tinTask);
    }

    private void sendTaskMessage(TinTask tinTask) {
        if (this.handler == null) {
            this.handler = new TimedHandler(this.handlerThread.getLooper(), this);
        }
        Message message = Message.obtain();
        message.what = 0;
        message.obj = tinTask;
        if (!this.handler.sendMessage(message)) {
            QZoneLog.error("TinBusinessLooper", "runTaskInner, sendMessage errro");
        }
    }

    public void completeTask(TinTask tinTask, ErrorInfo errorInfo) {
        sendCompleteMessage(tinTask, errorInfo);
    }

    private void sendCompleteMessage(TinTask tinTask, ErrorInfo errorInfo) {
        Message message = Message.obtain();
        message.what = 1;
        // Task and error travel together as one Pair, which ResponseRunnable unpacks.
        message.obj = new Pair<>(tinTask, errorInfo);
        if (!this.handler.sendMessage(message)) {
            QZoneLog.error("TinBusinessLooper", "completeTaskInner, sendMsg error");
        }
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                TinTask tinTask = (TinTask) message.obj;
                this.executor.execute(new TaskRunnable(this, tinTask));
                break;
            case 1:
                Pair pair = (Pair) message.obj;
                this.executor.execute(new ResponseRunnable(this, pair));
                break;
        }
        // Returning false lets the Handler's own handleMessage also see the message.
        return false;
    }
}
