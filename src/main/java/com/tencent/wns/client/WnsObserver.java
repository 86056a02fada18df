/*
 * Adapts java.util.Observer notifications into typed callbacks: update accepts only an
 * android.os.Message, reads msg.what to pick the event kind, and pulls arguments from arg1, arg2
 * and the Message's Bundle under "event.extra" and "event.extra2". Subclasses implement every
 * callback; BindWaitConfigObserver, for example, acts on config pushes only. When the Bundle is
 * absent, string arguments arrive as null, or empty for code 7, and long arguments as 0.
 */
package com.tencent.wns.client;

import android.os.Message;

import com.tencent.wns.log.WnsLogger;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class WnsObserver implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        long longEvent = 0;

        // Null or non-Message data is logged and dropped; no callback fires.
        if (data == null || !(data instanceof Message)) {
            WnsLogger.log(4, "WnsObserver", "recv notify  data invalid " + data, null);
        } else {
            Message msg = (Message) data;
            if (msg.peekData() != null) {
                // App classes stored in the Bundle need this class's loader to be unmarshalled, so
                // it is set before any value is read.
                msg.peekData().setClassLoader(getClass().getClassLoader());
            }

            switch (msg.what) {
                case 1:
                    // The serialized config is cast unchecked to the nested map type; a missing
                    // Bundle passes null to onConfigUpdated.
                    Map allConfig = null;
                    if (msg.peekData() != null) {
                        allConfig = (Map) msg.peekData().getSerializable("event.extra");
                    }
                    onConfigUpdated(allConfig);
                    break;
                case 4:
                    onErrorCode(msg.arg1);
                    break;
                case 9:
                    String textEvent = null;
                    if (msg.peekData() != null) {
                        textEvent = msg.peekData().getString("event.extra");
                    }
                    onTextEvent(msg.arg1, textEvent);
                    break;
                case 10:
                    if (msg.peekData() != null) {
                        longEvent = msg.peekData().getLong("event.extra");
                    }
                    onLongEvent(longEvent);
                    break;
                case 6:
                    onStatusChanged(msg.arg1, msg.arg2);
                    break;
                case 11:
                    String pairFirst = null;
                    if (msg.peekData() != null) {
                        pairFirst = msg.peekData().getString("event.extra");
                    }
                    String pairSecond = null;
                    if (msg.peekData() != null) {
                        pairSecond = msg.peekData().getString("event.extra2");
                    }
                    onTextPairEvent(msg.arg1, pairFirst, pairSecond);
                    break;
                case 13:
                    long seqEvent = 0;
                    if (msg.peekData() != null) {
                        seqEvent = msg.peekData().getLong("event.extra");
                    }
                    // Argument order flips here: the long from the Bundle comes first and arg1
                    // second, the opposite of case 8.
                    onSeqEvent(seqEvent, msg.arg1);
                    break;
                case 7:
                    // The boxed Long is unboxed when passed on; the text stays empty only when no
                    // Bundle exists, since Bundle.getString returns null for a missing key.
                    Long longTextSeq = 0L;
                    if (msg.peekData() != null) {
                        longTextSeq = msg.peekData().getLong("event.extra");
                    }
                    int longTextEventCode = msg.arg1;
                    String longTextMsg = "";
                    if (msg.peekData() != null) {
                        longTextMsg = msg.peekData().getString("event.extra2");
                    }
                    onLongTextEvent(longTextSeq, longTextEventCode, longTextMsg);
                    break;
                case 14:
                    onBindComplete();
                    break;
                case 5:
                    String namedEventMsg = null;
                    if (msg.peekData() != null) {
                        namedEventMsg = msg.peekData().getString("event.extra");
                    }
                    // The event name comes first and arg1 second in this callback.
                    int namedEventCode = msg.arg1;
                    onNamedEvent(namedEventMsg, namedEventCode);
                    break;
                case 8:
                    Long timedMessage = 0L;
                    if (msg.peekData() != null) {
                        timedMessage = msg.peekData().getLong("event.extra");
                    }
                    onTimedEvent(msg.arg1, timedMessage.longValue());
                    break;
                default:
                    // Any other what value, such as 2, 3 or 12, goes to onUnknownMessage with the
                    // whole Message.
                    onUnknownMessage(msg);
                    break;
            }
        }
    }

    public abstract void onErrorCode(int styleErrorCode);

    public abstract void onTextEvent(int styleEvent, String extraMessage);

    public abstract void onLongEvent(long hostTime);

    public abstract void onStatusChanged(int status, int term);

    public abstract void onTextPairEvent(int styleEvent, String first, String second);

    public abstract void onSeqEvent(long seq, int code);

    public abstract void onLongTextEvent(long seq, int code, String errDesc);

    public abstract void onConfigUpdated(Map<String, Map<String, Object>> config);

    public abstract void onUnknownMessage(Message message);

    public abstract void onNamedEvent(String event, int errCode);

    public abstract void onBindComplete();

    /**
     * Receives arg1 as message and the Bundle long as errCode, as dispatched for what 8.
     */
    public abstract void onTimedEvent(int message, long errCode);
}
