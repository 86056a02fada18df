/*
 * Posted by Outbox.addToCache to the main-looper handler. Under the Outbox lock it registers the
 * cache class, loads saved sessions into their group queues, then sets cacheReady so runAll stops
 * deferring.
 */
package com.tencent.mv.outbox;

class AddCacheTask implements Runnable {

    final Outbox outbox;
    final String key;
    final Class cacheClass;

    AddCacheTask(Outbox _outbox, String _key, Class _cacheClass) {
        outbox = _outbox;
        key = _key;
        cacheClass = _cacheClass;
    }

    @Override
    public void run() {
        synchronized (outbox) {
            outbox.cache.addToCache(key, cacheClass);
            outbox.loadSessions();
            outbox.cacheReady = true;
        }
    }
}
