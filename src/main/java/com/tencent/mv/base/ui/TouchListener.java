/*
 * Returning true consumes the event, and ActivityHostImpl then skips the remaining listeners.
 */
package com.tencent.mv.base.ui;

import android.view.MotionEvent;

public interface TouchListener {
    boolean handleTouch(MotionEvent motionEvent);
}
