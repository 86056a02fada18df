/*
 * Same as Clock; the constructor only passes the interval and listener on.
 */
package com.tencent.base.os.clock;

public class SimpleClock extends Clock {
    public SimpleClock(long interval, OnClockListener listener) {
        super(interval, listener);
    }
}
