/*
 * Runnable bound to a TinBusinessService whose run writes one info log line, under the
 * TinBusinessService tag, about resuming the publish queue.
 */
package com.tencent.mv.base.business;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PublishQueueResumer implements Runnable {
    final TinBusinessService service;

    PublishQueueResumer(TinBusinessService service) {
        this.service = service;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        QZoneLog.info("TinBusinessService", "try resume publish queue");
    }
}
