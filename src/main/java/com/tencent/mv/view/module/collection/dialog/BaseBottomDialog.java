/*
 * Shows a subclass's content view pinned full-width to the bottom of a translucent dialog over a
 * dimmed backdrop. The dialog cancels on back, on an outside touch, and on any touch-down that no
 * view consumes.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseBottomDialog extends Dialog {

    private ViewGroup contentContainer;


    public BaseBottomDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initWindow calls the abstract createContentView from inside this constructor, so a
        // subclass's constructor body and field initializers have not run yet when it builds its
        // view.
        initWindow();
    }

    private void initWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        contentContainer = new FrameLayout(getContext());
        // ARGB colour: alpha 0x66 over black dims whatever lies behind.
        contentContainer.setBackgroundColor(0x66000000);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                );
        contentContainer.addView(createContentView(), layoutParams);
        setContentView(contentContainer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        // The dialog receives touches that no view consumed, such as those on the dimmed backdrop;
        // a touch-down there cancels at once instead of waiting for the release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    protected abstract View createContentView();
}
