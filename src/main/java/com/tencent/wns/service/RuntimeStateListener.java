package com.tencent.wns.service;

public interface RuntimeStateListener {
    void onRuntimeStateChanged(WnsGlobal.RuntimeState runtimeState, WnsGlobal.RuntimeState runtimeState2);
}
