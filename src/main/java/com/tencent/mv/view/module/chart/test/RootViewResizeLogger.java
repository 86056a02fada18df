/*
 * Logs height changes of the input activity's root view at debug level under the activity's tag.
 * It is the root-view counterpart of PopUpWindowResizeLogger.
 */
package com.tencent.mv.view.module.chart.test;

import android.util.Log;

import com.tencent.mv.widget.popup_window.OnResizeListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RootViewResizeLogger implements OnResizeListener {
   final TestInputModeActivity activity;

   RootViewResizeLogger(TestInputModeActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResize(int width, int height, int oldWidth, int oldHeight) {
      // For example, a shrink from height 1900 to 1100 logs RootView_h=1100,oldh=1900.
      Log.d(this.activity.tag, String.format("RootView_h=%d,oldh=%d", new Object[]{Integer.valueOf(height), Integer.valueOf(oldHeight)}));
   }
}
