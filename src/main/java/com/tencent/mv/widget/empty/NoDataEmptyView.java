/*
 * Empty-state view that inflates its layout lazily on the first show() call, while setIcon and
 * setMessage only store values. show() inflates once, notifies the OnInflatedListener, copies the
 * stored values into the views through refreshViews and makes itself visible. Values set after a
 * show() therefore appear only on the next show() call.
 */
package com.tencent.mv.widget.empty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.debug.CrashDispatcher;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class NoDataEmptyView extends FrameLayout {

    Drawable backgroundDrawable = null;
    ImageView backgroundView = null;
    /**
     * 0 means no background. It is read only during the first show(), so it must be set before
     * that call to take effect.
     */
    int backgroundResId = 0;
    private ImageView iconView = null;
    private TextView messageView = null;
    private Button noDataButton = null;
    private boolean inflated = false;
    /**
     * -1 marks that setIcon has not been called, which leaves the icon set at inflation in place.
     */
    private int iconResId = -1;
    private String message = null;
    private String buttonText = null;
    private OnClickListener buttonListener = null;
    private OnInflatedListener inflatedListener = null;

    public NoDataEmptyView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public NoDataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public NoDataEmptyView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void show() {
        if (!inflated) {
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 1;
            addView(inflate(this.getContext(), LayoutIds.tin_widget_nodata_empty_view, null),
                    layoutParams);
            if (this.backgroundResId != 0) {
                this.backgroundView = (ImageView) findViewById(ViewIds.nodata_empty_icon);
                this.backgroundView.setBackgroundResource(this.backgroundResId);
            }
            this.iconView = (ImageView) findViewById(ViewIds.nodata_empty_icon);
            try {
                // Sets the starting icon, which refreshViews replaces only if setIcon was called.
                // An OutOfMemoryError is reported and logged, and inflation continues.
                iconView.setImageDrawable(getResources().getDrawable
                        (DrawableRes.tin_selector_skin_bg_favorites_blankpage));
            } catch (OutOfMemoryError oom) {
                CrashDispatcher.getInstance().report(oom);
                LegacyLogUtils.log("NoDataEmptyView", "out of memory ", oom);
            }
            this.messageView = (TextView) findViewById(ViewIds.nodata_empty_msg);
            this.noDataButton = (Button) findViewById(ViewIds.nodata_empty_button);
            // Set before the listener runs, so a show() call made from the listener does not
            // inflate again.
            inflated = true;
            if (inflatedListener != null) {
                inflatedListener.onInflated(this);
            }
        }
        // Runs on every call, not just the first. The listener has already run, so any button
        // visibility it set is overridden here.
        this.refreshViews();
        setVisibility(VISIBLE);
    }

    private void refreshViews() {
        // Before the first show() these views are null, and nothing is applied.
        if ((iconView == null) || (messageView == null) || (noDataButton == null)) {
            return;
        }
        if (iconResId != -1) { //仅在调用过setIcon()才设置显示
            try {
                iconView.setImageResource(iconResId);
            } catch (OutOfMemoryError oom) {
                CrashDispatcher.getInstance().report(oom);
                LegacyLogUtils.log("NoDataEmptyView", "out of memory ", oom);
            }
        }

        if (message != null) {//仅在调用过setMessage()才设置显示
            messageView.setText(message);
        }
        // Without a listener the button is hidden, even if buttonText is set.
        if (buttonListener != null) {
            noDataButton.setText(buttonText);
            noDataButton.setOnClickListener(buttonListener);
            noDataButton.setVisibility(View.VISIBLE);
        } else {
            noDataButton.setVisibility(View.GONE);
        }
    }

    public void setIcon(int resId) {
        iconResId = resId;
    }

    public void setMessage(String text) {
        message = text;
    }

    /**
     * Returns null until show() has inflated the layout.
     */
    public Button getNoDataBtn() {
        return this.noDataButton;
    }

    public void setOnInflatedListener(OnInflatedListener listener) {
        inflatedListener = listener;
    }

    public void setNoDataEmptyBackground(int resId) {
        this.backgroundResId = resId;
    }
}
