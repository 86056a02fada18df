/*
 * A BaseDialog with the loading style and layout whose window is forced fullscreen, plus helpers
 * that set its title text.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.component.widget.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, com.tencent.mv.common.StyleIds.loading_dialog);
        setContentView(com.tencent.mv.common.LayoutIds.tin_dialog_loading);
        Window window = getWindow();
        // The mask covers both fullscreen flags, so one call sets FLAG_FULLSCREEN and clears
        // FLAG_FORCE_NOT_FULLSCREEN.
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        int mask = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        window.setFlags(flag, mask);
    }

    public void setTitleText(String text) {
        TextView title = (TextView) findViewById(com.tencent.mv.common.ViewIds.title);
        title.setText(text);
    }

    @Override
    public void setTitle(int titleId) {
        // A titleId of 0 is treated as no resource and sets a null title, which TextView shows as
        // empty text.
        String title = null;
        if (titleId != 0) {
            title = getContext().getResources().getString(titleId);
        }
        setTitleText(title);
    }
}
