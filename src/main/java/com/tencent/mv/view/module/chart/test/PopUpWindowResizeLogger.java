/*
 * Logs height changes of the input popup's layout at debug level under the activity's tag. It
 * reaches the activity through the InputPopupClickListener that created it.
 */
package com.tencent.mv.view.module.chart.test;

import android.util.Log;

import com.tencent.mv.widget.popup_window.OnResizeListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopUpWindowResizeLogger implements OnResizeListener {
   final InputPopupClickListener parent;

   PopUpWindowResizeLogger(InputPopupClickListener parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResize(int width, int height, int oldWidth, int oldHeight) {
      // Only heights are logged. For example, a resize from height 1200 to 600 logs
      // PopUpWindow_h=600,oldh=1200.
      Log.d(this.parent.activity.tag, String.format("PopUpWindow_h=%d,oldh=%d", new Object[]{Integer.valueOf(height), Integer.valueOf(oldHeight)}));
   }
}
