/*
 * Empty-state panel that inflates a fixed layout once, at construction, and keeps references to
 * its icon, message and button views so the setters can change them in place. A separately stored
 * default message fills in whenever the message is empty.
 */
package com.tencent.mv.widget.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.debug.CrashDispatcher;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DefaultEmptyView extends FrameLayout {
    private ImageView icon;
    private TextView message;
    private TextView button;
    private CharSequence defaultMessage;

    public DefaultEmptyView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public DefaultEmptyView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initViews() {
        // -1 is MATCH_PARENT for both sizes and gravity 1 is Gravity.CENTER_HORIZONTAL, so the
        // inflated layout fills this frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 1;
        addView(inflate(getContext(), LayoutIds.tin_widget_default_empty_view, null),
                layoutParams);
        icon = (ImageView) findViewById(ViewIds.empty_icon);
        // The icon starts hidden. An OutOfMemoryError here is reported and logged instead of
        // failing construction, and the message and button are still looked up.
        try {
            icon.setVisibility(View.GONE);
        } catch (OutOfMemoryError outOfMemoryError) {
            CrashDispatcher.getInstance().report(outOfMemoryError);
            LegacyLogUtils.log("DefaultEmptyView", "out of memory ", outOfMemoryError);
        }
        message = (TextView) findViewById(ViewIds.empty_msg);
        button = (TextView) findViewById(ViewIds.empty_button);
    }

    /**
     * Removes every child, including the inflated layout, so later setIcon, setMessage or
     * setBtnText calls change views that are no longer shown here.
     */
    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setMessage(int resId) {
        setMessage(this.getResources().getText(resId));
    }

    public void setMessage(CharSequence text) {
        // Null or empty text falls back to defaultMessage, which stays null until
        // setDefaultMessage is called.
        message.setText(TextUtils.isEmpty(text) ? this.defaultMessage
                : text);
    }

    public void setBtnText(int resId) {
        setBtnText(this.getResources().getText(resId));
    }

    public void setBtnText(CharSequence text) {
        // Null or empty text leaves the button as it was; nothing in this class hides it again
        // once it is shown.
        if ((text != null) && (!TextUtils.isEmpty(text))) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    public void setDefaultMessage(int resId) {
        setDefaultMessage(this.getResources().getText(resId));
    }

    public void setDefaultMessage(CharSequence text) {
        this.defaultMessage = text;
        // The default only replaces an empty message, so a message set earlier is kept; a later
        // setMessage("") then shows this default.
        if (TextUtils.isEmpty(this.message.getText())) {
            this.message.setText(text);
        }
    }
}
