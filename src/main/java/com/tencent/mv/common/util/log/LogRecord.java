/*
 * Holds one log entry's level, tag, message and time. recycle clears these fields and raises a
 * shared counter, capped at 50, while holding a static lock.
 */
package com.tencent.mv.common.util.log;

class LogRecord {

    private static Object lock = new Object();

    private static int count = 0;

    public int level;
    public String tag;
    public String msg;
    public long time;

    private LogRecord() {
    }

    public void recycle() {
        reset();
        synchronized (lock) {
            if (count < 50) {
                count++;
            }
        }
    }

    private void reset() {
        level = 0;
        tag = null;
        msg = null;
        time = 0;
    }
}
