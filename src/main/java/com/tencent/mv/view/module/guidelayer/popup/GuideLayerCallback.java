/*
 * Notified when a guide layer is dismissed, after its pending tasks are cleared.
 */
package com.tencent.mv.view.module.guidelayer.popup;

public interface GuideLayerCallback {
    void onDismissed();
}
