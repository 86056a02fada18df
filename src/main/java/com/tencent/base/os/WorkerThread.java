package com.tencent.base.os;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

/**
 * A started HandlerThread with one Handler (driven by the given callback) and a Messenger on it.
 */
public class WorkerThread {
    private final HandlerThread thread;
    private final Handler handler;
    private final Messenger messenger;

    public WorkerThread(String name, boolean daemon, int priority, Handler.Callback callback) {
        thread = new HandlerThread(name, priority);
        thread.setDaemon(daemon);
        thread.start();
        handler = new Handler(thread.getLooper(), callback);
        messenger = new Messenger(handler);
    }

    public Handler getHandler() {
        return handler;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void quit() {
        thread.quit();
    }
}
