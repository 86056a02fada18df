/*
 * Opens an input test popup for TestInputModeActivity. The first click builds a full-size vertical
 * ResizeLinearLayout holding three MVEditText fields. It wraps that layout in a focusable
 * PopupWindow stored on the activity and attaches a resize logger. Each click, the first included,
 * then shows the popup at the top of the activity's root layout unless it is already showing.
 */
package com.tencent.mv.view.module.chart.test;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.mv.widget.popup_window.MVEditText;
import com.tencent.mv.widget.popup_window.ResizeLinearLayout;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class InputPopupClickListener implements View.OnClickListener {
   final TestInputModeActivity activity;

   InputPopupClickListener(TestInputModeActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.popupWindow == null) {
         ResizeLinearLayout layout = new ResizeLinearLayout(this.activity);
         // VERTICAL stacks the three edit texts.
         layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
         layout.setOrientation(LinearLayout.VERTICAL);

         for(int i = 0; i < 3; ++i) {
            MVEditText editText = new MVEditText(this.activity);
            // Each field reports input-back events to the activity itself. Its text is editText_
            // followed by its index, so the fields read editText_0, editText_1 and editText_2.
            editText.setOnInputBackListener(this.activity);
            editText.setText("editText_" + i);
            layout.addView(editText);
         }

         // Width -1 and height -2 are the platform's MATCH_PARENT and WRAP_CONTENT values, and
         // true makes the popup focusable so the fields can take input.
         this.activity.popupWindow = new PopupWindow(layout, -1, -2, true);
         this.activity.popupWindow.setBackgroundDrawable(new ColorDrawable(-65536));
         // The logger receives this listener so it can reach the activity's log tag through it.
         layout.setOnResizeListener(new PopUpWindowResizeLogger(this));
      }

      if(!this.activity.popupWindow.isShowing()) {
         // The isShowing check keeps an open popup from being shown again.
         this.activity.popupWindow.showAtLocation(this.activity.rootLayout, Gravity.TOP, 0, 0);
      }

   }
}
