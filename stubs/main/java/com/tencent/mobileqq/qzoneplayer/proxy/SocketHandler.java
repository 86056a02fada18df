// Stand-in for the QZone video player proxy library (not available): serves one player connection.
package com.tencent.mobileqq.qzoneplayer.proxy;

import com.tencent.mobileqq.qzoneplayer.cache.ProxyRequest;

import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

class SocketHandler implements Runnable {
    private final VideoProxy proxy;
    private final Socket socket;
    private final CountDownLatch startSignal;
    private final ProxyRequest request = new ProxyRequest();

    SocketHandler(VideoProxy proxy, Socket socket, CountDownLatch startSignal) {
        this.proxy = proxy;
        this.socket = socket;
        this.startSignal = startSignal;
    }

    void setFuture(Future<?> future) {
        request.setFuture(future);
    }

    @Override
    public void run() {
        try {
            startSignal.await();
            proxy.processSocket(socket, request);
        } catch (InterruptedException e) {
            request.setState(256);
        }
    }
}
