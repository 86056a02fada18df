// Stand-in for the QZone video player proxy library (not available): runs the proxy's accept loop.
package com.tencent.mobileqq.qzoneplayer.proxy;

import java.util.concurrent.CountDownLatch;

class ConnectionWaiter implements Runnable {
    private final VideoProxy proxy;
    private final CountDownLatch started;

    ConnectionWaiter(VideoProxy proxy, CountDownLatch started) {
        this.proxy = proxy;
        this.started = started;
    }

    @Override
    public void run() {
        started.countDown();
        proxy.runAcceptLoop();
    }
}
