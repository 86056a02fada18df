// Stand-in for the QZone video player proxy library (not available): counts down as cancelled preload requests stop.
package com.tencent.mobileqq.qzoneplayer.proxy;

import java.util.concurrent.CountDownLatch;

public class PreloadCancelListener {
    private final CountDownLatch latch;

    PreloadCancelListener(VideoProxy proxy, CountDownLatch latch) {
        this.latch = latch;
    }

    public void onCancelled() {
        latch.countDown();
    }
}
