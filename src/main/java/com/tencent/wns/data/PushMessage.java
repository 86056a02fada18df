/*
 * Holds one push's data, server add time, receive time and source byte, and moves an array of
 * pushes into and out of an Intent. toIntent writes a count, one data extra per index and three
 * parallel arrays. fromIntent reads them back under the same keys, so the two methods must change
 * together.
 */
package com.tencent.wns.data;

import android.content.Intent;

/**
 * One push delivered by the WNS service to the app process. addTime is the server's time of the
 * push and also serves as its push time; cacheTime is when the service received it.
 */
public class PushMessage {
    private byte[] data;
    private long addTime;
    private long cacheTime;
    private byte source;

    /**
     * Stamps cacheTime with the current clock. The plain constructor used by fromIntent leaves it
     * 0 until the value is copied from the intent.
     */
    public static PushMessage obtain() {
        PushMessage m = new PushMessage();
        m.cacheTime = System.currentTimeMillis();
        return m;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * getPushTime and getTime both return addTime, so the three getters always agree.
     */
    public long getPushTime() {
        return addTime;
    }

    public long getTime() {
        return addTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    /** Writes the pushes into the intent as push type 1. */
    public static void toIntent(Intent intent, PushMessage[] pushes) {
        // A null array is written as count 0 with empty arrays. Three pushes give data extras
        // push.data.0 through push.data.2 and arrays of length 3.
        int n = pushes == null ? 0 : pushes.length;
        long[] times = new long[n];
        long[] cacheTimes = new long[n];
        byte[] sources = new byte[n];
        intent.putExtra("push.type", 1);
        intent.putExtra("push.count", n);
        for (int i = 0; i < n; i++) {
            times[i] = pushes[i].addTime;
            cacheTimes[i] = pushes[i].cacheTime;
            sources[i] = pushes[i].source;
            intent.putExtra("push.data." + i, pushes[i].data);
        }
        intent.putExtra("push.time", times);
        intent.putExtra("push.cachetime", cacheTimes);
        intent.putExtra("push.source", sources);
    }

    public static PushMessage[] fromIntent(Intent intent) {
        int n = intent.getIntExtra("push.count", 0);
        long[] times = intent.getLongArrayExtra("push.time");
        long[] cacheTimes = intent.getLongArrayExtra("push.cachetime");
        byte[] sources = intent.getByteArrayExtra("push.source");
        // Relies on push.count: the three arrays must hold at least that many entries, or indexing
        // fails. With no count extra, the result is an empty array and the arrays are never
        // touched.
        PushMessage[] pushes = new PushMessage[n];
        for (int i = 0; i < n; i++) {
            PushMessage m = new PushMessage();
            // Reads null when the data extra for this index is missing.
            m.data = intent.getByteArrayExtra("push.data." + i);
            m.addTime = times[i];
            m.cacheTime = cacheTimes[i];
            m.source = sources[i];
            pushes[i] = m;
        }
        return pushes;
    }
}
