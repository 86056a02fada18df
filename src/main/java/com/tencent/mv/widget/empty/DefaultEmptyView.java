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

/**
 * Empty-state view built from an inflated layout with an icon, a message and a button. The icon
 * starts hidden, and the button stays hidden until it is given non-empty text.
 */
public class DefaultEmptyView extends FrameLayout {
    private ImageView icon;
    private TextView message;
    private TextView button;
    private CharSequence defaultMessage;

    public DefaultEmptyView(Context paramContext) {
        super(paramContext);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public DefaultEmptyView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public DefaultEmptyView(Context paramContext, AttributeSet paramAttributeSet,
                          int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initViews() {
        // -1 and -1 are MATCH_PARENT for width and height; gravity 1 is Gravity.CENTER_HORIZONTAL.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        localLayoutParams.gravity = 1;
        addView(inflate(getContext(), LayoutIds.tin_widget_default_empty_view, null),
                localLayoutParams);
        icon = (ImageView) findViewById(ViewIds.empty_icon);
        // An OutOfMemoryError here is reported and logged rather than rethrown, so construction
        // still finishes and message and button get looked up.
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
     * Replaces the inflated layout. The icon, message and button fields still point at the removed
     * views, so the setters below no longer change what is shown.
     */
    public void setContentView(View paramView) {
        removeAllViews();
        addView(paramView);
    }

    public void setIcon(int paramInt) {
        icon.setImageResource(paramInt);
    }

    public void setMessage(int paramInt) {
        setMessage(this.getResources().getText(paramInt));
    }

    /**
     * Null or empty text falls back to defaultMessage, which is null until setDefaultMessage is
     * called.
     */
    public void setMessage(CharSequence paramCharSequence) {
        message.setText(TextUtils.isEmpty(paramCharSequence) ? this.defaultMessage
                : paramCharSequence);
    }

    public void setBtnText(int paramInt) {
        setBtnText(this.getResources().getText(paramInt));
    }

    /**
     * Null or empty text is ignored. The button keeps its previous text and visibility, so this
     * method never hides it.
     */
    public void setBtnText(CharSequence paramCharSequence) {
        if ((paramCharSequence != null) && (!TextUtils.isEmpty(paramCharSequence))) {
            button.setText(paramCharSequence);
            button.setVisibility(View.VISIBLE);
        }
    }

    public void setDefaultMessage(int paramInt) {
        setDefaultMessage(this.getResources().getText(paramInt));
    }

    /**
     * Fills the message view only while it is empty, so text already set through setMessage is
     * kept. Later empty setMessage calls use this value.
     */
    public void setDefaultMessage(CharSequence paramCharSequence) {
        this.defaultMessage = paramCharSequence;
        if (TextUtils.isEmpty(this.message.getText())) {
            this.message.setText(paramCharSequence);
        }
    }
}
