/*
 * Callbacks for detail failure, resume and pause, registered through DetailProxy.addListener.
 */
package com.tencent.mv.proxy.detail;

public interface DetailListener {
    void onFailure();

    void onDetailResumed();

    void onDetailPaused();
}
