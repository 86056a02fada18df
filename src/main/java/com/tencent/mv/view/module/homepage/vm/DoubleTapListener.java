/*
 * Gesture callbacks for the detail toolbar: a double tap calls onHide on the detail view's
 * callbacks when they are set.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener
{
  final GestureTouchListener touchListener;

  DoubleTapListener(GestureTouchListener touchListener)
  {
    this.touchListener = touchListener;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public boolean onDoubleTap(MotionEvent event)
  {
    if (this.touchListener.detailView.listener != null)
      this.touchListener.detailView.listener.onHide();
    return true;
  }

  @Override
  public boolean onDown(MotionEvent event)
  {
    // Returning true from onDown lets GestureDetector keep tracking the gesture, so onDoubleTap
    // can fire.
    return true;
  }
}
