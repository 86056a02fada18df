/*
 * Debounces edits of a text field: every change cancels the pending notification and schedules a
 * new one. The listener therefore hears the text only once typing pauses for delayMillis.
 * NotifyTask carries the text and calls back through the package-visible listener field.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 对原始的text notifier进行了优化:解决每次输入一个字符，都会notify的问题
 * 缺省情况下延迟300毫秒
 */
public class TextChangeWatcher implements TextWatcher {

    static final String TAG = TextChangeWatcher.class.getSimpleName();

    TextNotifyListener listener;

    private long lastTime = 0;

    // 收到消息后，延迟发送的通知回调:delayMillis
    private long delayMillis;

    // 执行延迟任务的handler
    private Handler handler;

    // 缓存的延迟事件,后一次覆盖前一次
    NotifyTask pendingNotify;

    /**
     * The Handler binds to the Looper of the thread that constructs it, which is where the delayed
     * notifications run.
     */
    public TextChangeWatcher(TextNotifyListener listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
        this.handler = new Handler();
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    public TextChangeWatcher(TextNotifyListener listener) {
        this(listener, 300);
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Example with the default 300 ms: edits at 0, 100 and 250 ms leave only the last task, which
     * fires at 550 ms.
     */
    @Override
    public void afterTextChanged(Editable s) {
        synchronized (this) {
            // 取消前面等待发出的通知
            handler.removeCallbacks(pendingNotify);

            QZoneLog.info(TAG, " enqueue notification: " + s);
            pendingNotify = new NotifyTask(this, s);

            // 延迟delayMillis当输入暂停时发出通知
            handler.postDelayed(pendingNotify, delayMillis);
        }
    }
}
