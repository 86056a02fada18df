/*
 * Frame that, while visible, shows only its child currentView and hides every other child. With
 * autoSwitch on, it keeps a separate content view in the opposite visibility, and each
 * setVisibility call reapplies both.
 */
package com.tencent.mv.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

public class EmptyContainer extends FrameLayout {
    private final HashMap<Class<? extends View>, View> viewsByType = new HashMap<>();
    private View contentView;
    private View currentView = null;
    private boolean autoSwitch;

    public EmptyContainer(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public EmptyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public EmptyContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Does nothing unless the container is VISIBLE. A NoDataEmptyView current child is shown
     * first, inflating it on first use, and when currentView is null every child ends up GONE.
     */
    private void updateChildVisibility() {
        if (this.getVisibility() == View.VISIBLE) {
            if ((currentView != null) && (currentView instanceof NoDataEmptyView)) {
                ((NoDataEmptyView) currentView).show();
            }

            for (int i = 0; i < this.getChildCount(); i++) {
                View child = this.getChildAt(i);
                child.setVisibility((child == currentView) ? View.VISIBLE : View.GONE);
            }

        }
    }

    public void setAutoSwitch(boolean isAutoSwitch) {
        autoSwitch = isAutoSwitch;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.updateChildVisibility();
        // Example: setVisibility(VISIBLE) hides contentView, while GONE or INVISIBLE makes it
        // VISIBLE. Without autoSwitch, or before setContentView, contentView is left untouched.
        if (this.autoSwitch) {
            if (this.contentView != null) {
                this.contentView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
    }

    final void setContentView(View view) {
        this.contentView = view;
    }
}
