/*
 * Runs log work on a looper thread. A message whose what is 1 carries a LogRecord in obj. Its
 * level, tag, text and time go to QZoneLog.writeToFile and then to QZoneLog.sendToSink, and the
 * record is then recycled. Other message kinds are ignored.
 */
package com.tencent.mv.common.util.log;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;

class LogHandler extends TimedHandler {

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        LogRecord record = null;

        switch (msg.what) {
            case 1:
                record = (LogRecord) msg.obj;
                QZoneLog.writeToFile(record.level, record.tag, record.msg, record.time);
                QZoneLog.sendToSink(record.level, record.tag, record.msg, record.time);
                break;
            default:
                break;
        }

        // record stays null for unknown what values, so only records that were actually handled
        // get recycled.
        if (record != null) {
            record.recycle();
        }
    }
}
