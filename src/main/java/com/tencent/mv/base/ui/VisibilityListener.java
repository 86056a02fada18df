/*
 * ActivityHostImpl.dispatchVisibility passes the same flag to every registered listener.
 */
package com.tencent.mv.base.ui;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
