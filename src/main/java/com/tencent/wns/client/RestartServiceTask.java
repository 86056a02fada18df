/*
 * Restart sequence for the service connection: fail every outstanding request with code 528, pause
 * 500 ms, then start the service again unless disconnectCount has reached 3, a counter that
 * ServiceRequest.start resets to 0.
 */
package com.tencent.wns.client;

class RestartServiceTask implements Runnable {
    final WnsServiceHost host;

    RestartServiceTask(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.failAllRequests(528);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }

        if (this.host.disconnectCount < 3) {
            try {
                this.host.startService(WnsServiceHost.Reason.Restart);
            } catch (Exception e) {
                WnsLog.error("WnsClient", "startService(Reason.Restart) exception  :", e);
            }
        }
    }
}
