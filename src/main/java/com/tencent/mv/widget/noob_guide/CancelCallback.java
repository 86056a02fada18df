/*
 * Callback run after a NoobGuideView has removed itself from its parent.
 */
package com.tencent.mv.widget.noob_guide;

public interface CancelCallback {
    void onCancel();
}
