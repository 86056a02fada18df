/*
 * Callback contract that receives the previous and new WnsGlobal.RuntimeState of a state change.
 */
package com.tencent.wns.service;

public interface RuntimeStateListener {
    void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState newState);
}
