/*
 * Callback for timer events, given the timer's name and two flags.
 */
package com.tencent.wns.timer;

public interface TimerListener {
    void onTimer(String name, boolean defer, boolean wifiOnly);
}
