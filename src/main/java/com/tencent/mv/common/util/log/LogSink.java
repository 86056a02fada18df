/*
 * Receiver for formatted log text, keyed by tag, which QZoneLog.sendToSink feeds.
 */
package com.tencent.mv.common.util.log;

public interface LogSink {
    void write(String tag, String msg);
}
