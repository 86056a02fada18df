/*
 * Test activity for soft-input behaviour: it logs size changes of a resizable root layout and logs
 * key-down and back-press events. A button on the layout gets a click listener that takes this
 * activity. When the input view reports a back press, the popup is dismissed if it is showing.
 */
package com.tencent.mv.view.module.chart.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.popup_window.OnInputBackListener;
import com.tencent.mv.widget.popup_window.ResizeLinearLayout;

public class TestInputModeActivity extends Activity implements OnInputBackListener {
    ResizeLinearLayout rootLayout;
    PopupWindow popupWindow;
    /**
     * Log tag taken from the simple class name.
     */
    String tag = TestInputModeActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.charts_activity_test_input_mode);
        rootLayout = (ResizeLinearLayout) findViewById(ViewIds.root_view);
        rootLayout.setOnResizeListener(new RootViewResizeLogger(this));
        findViewById(ViewIds.btn_send_star).setOnClickListener(new InputPopupClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(tag, String.format("onKeyDown"));
        // Only logs; the event still goes to the default handling, so its return value is
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, String.format("onBackPressed"));
        super.onBackPressed();
    }

    @Override
    public void onInputBack(View v) {
        // Dismisses only a popup that is showing; otherwise the back event from the input view
        // does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
