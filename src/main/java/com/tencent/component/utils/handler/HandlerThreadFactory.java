/*
 * Keeps one map from name to thread, so every caller asking for the same name gets the same
 * running thread. A thread that is no longer alive is replaced on the next request.
 */
package com.tencent.component.utils.handler;

import java.util.HashMap;

/** One started handler thread per name, shared by everyone asking for that name. */
public final class HandlerThreadFactory {
    private static final HashMap<String, PostHandlerThread> threads = new HashMap<String, PostHandlerThread>();

    private HandlerThreadFactory() {
    }

    public static PostHandlerThread getHandlerThread(String name) {
        // Locking the map makes the lookup and insert one step, so two callers with the same name
        // never start two threads.
        synchronized (threads) {
            PostHandlerThread thread = threads.get(name);
            // The thread is missing or has stopped, so a new one is started and stored under the
            // name for later callers.
            if (thread == null || !thread.isAlive()) {
                thread = new PostHandlerThread(name);
                thread.start();
                threads.put(name, thread);
            }
            return thread;
        }
    }

    public static PostHandlerThread create(String name) {
        return getHandlerThread(name);
    }
}
