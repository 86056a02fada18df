/*
 * Touch listener for the detail toolbar that feeds each event to a GestureDetector backed by
 * DoubleTapListener, which reaches back through this object to the detail view.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GestureTouchListener
  implements View.OnTouchListener
{
  final GroupDetailView detailView;
  final GestureDetector gestureDetector;

  GestureTouchListener(GroupDetailView detailView)
  {
    this.detailView = detailView;
    // Reads detailView.rootView, so this must be built after the layout is inflated, as
    // initToolbar does.
    this.gestureDetector = new GestureDetector(this.detailView.rootView.getContext(), new DoubleTapListener(this));
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // The detector's answer is returned, so the toolbar consumes the events the detector handles.
    return this.gestureDetector.onTouchEvent(event);
  }
}
