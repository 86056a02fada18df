/*
 * A pluggable sink; LogUtils forwards every message and every flush request to it.
 */
package com.tencent.component.utils;

public interface LogDelegate {
    public void flush();
    public void log(int priority, String tag, String msg);
}
