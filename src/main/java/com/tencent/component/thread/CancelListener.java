/*
 * Callback a job registers to hear that its work was cancelled.
 */
package com.tencent.component.thread;

public interface CancelListener {
    void onCancel();
}
