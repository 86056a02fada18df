/*
 * Runnable that setListener posts to the trace thread to offer the cache's unreported files to a
 * newly set handler.
 */
package com.tencent.component.debug;

class ListenerNotifier implements Runnable {
    final ReportCache cache;
    final FileBatchHandler handler;

    ListenerNotifier(ReportCache cache, FileBatchHandler handler) {
        this.cache = cache;
        this.handler = handler;
    }

    @Override
    public void run() {
        cache.reportCached(handler);
    }
}
