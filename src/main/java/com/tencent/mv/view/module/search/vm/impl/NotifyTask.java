/*
 * Delayed task posted by TextChangeWatcher that hands the text it captured to the watcher's
 * listener; the listener is read when the task runs, so if it is null then, the notification is
 * dropped.
 */
package com.tencent.mv.view.module.search.vm.impl;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 通知任务
 */
class NotifyTask implements Runnable {
    private CharSequence text;

    final TextChangeWatcher watcher;

    public NotifyTask(TextChangeWatcher source, CharSequence pendingText) {
        watcher = source;
        text = pendingText;
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (watcher.listener != null) {
            QZoneLog.info(TextChangeWatcher.TAG, " do notification: " + text);

            watcher.listener.onTextNotified(text);
        }
    }
}
