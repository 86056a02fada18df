/*
 * Observer that reacts only to configuration pushes. It merges the pushed config into the host's
 * config object, then copies the two bind-wait bounds into ConfigStore and persists them. Every
 * other WnsObserver callback is an empty override.
 */
package com.tencent.wns.client;

import android.os.Message;

import com.tencent.base.util.CaseInsensitiveHashMap;
import com.tencent.wns.data.ConfigStore;

import java.util.Map;

class BindWaitConfigObserver extends WnsObserver {
    final WnsServiceHost host;

    BindWaitConfigObserver(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public void onConfigUpdated(Map<String, Map<String, Object>> map) {
        // The merge happens before the reads below, so freshly pushed BindWaitTimeMin and
        // BindWaitTimeMax values win over older ones; keys absent from both fall back to 20000 and
        // 60000.
        Map<String, Map<String, Object>> transformed = CaseInsensitiveHashMap.transform(map);
        this.host.config.update(transformed);
        ConfigStore.set("BindWaitTimeMin", this.host.config.get("BindWaitTimeMin", 20000L));
        ConfigStore.set("BindWaitTimeMax", this.host.config.get("BindWaitTimeMax", 60000L));
        // Persists only after both values are set.
        ConfigStore.save();
    }

    @Override
    public void onTextPairEvent(int styleEvent, String first, String second) {
    }

    @Override
    public void onLongEvent(long value) {
    }

    @Override
    public void onSeqEvent(long seq, int code) {
    }

    @Override
    public void onLongTextEvent(long seq, int code, String desc) {
    }

    @Override
    public void onTextEvent(int styleEvent, String message) {
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onStatusChanged(int status, int term) {
    }

    @Override
    public void onUnknownMessage(Message message) {
    }

    @Override
    public void onNamedEvent(String event, int code) {
    }

    @Override
    public void onBindComplete() {
    }

    @Override
    public void onTimedEvent(int code, long value) {
    }
}
