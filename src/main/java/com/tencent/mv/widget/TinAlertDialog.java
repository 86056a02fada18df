/*
 * Wraps the base dialog in one fixed alert layout, so every alert has the same title bar, message,
 * content area and three buttons. Each constructor inflates that layout as the content view. After
 * that, the setters only look up views by id and change their text, visibility or children, so
 * they depend on the layout holding those ids. show() dims the window and sets its width each time
 * before it hands off to the base class.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.widget.BaseDialog;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;

/**
 * 在粗糙的dialog之上，再次封装，统一按钮&样式
 */
public class TinAlertDialog extends BaseDialog {

    /**
     * Selectors passed as whichButton to setButtonText; they have the same values as
     * DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
     */
    @Public
    public static final int BUTTON_POSITIVE = -1;

    @Public
    public static final int BUTTON_NEGATIVE = -2;

    @Public
    public static final int BUTTON_NEUTRAL = -3;

    /**
     * Context that the three-argument constructors use to inflate the layout; when no separate one
     * is given, it falls back to the anchor.
     */
    private Context dialogContext;

    public TinAlertDialog(Context context) {
        super(context);
        setContentView(LayoutIds.qz_widget_alertdialog);
    }

    @Public
    public TinAlertDialog(Context anchor, Context dialogContext) {
        // The window is built from the anchor context, while the views are inflated from
        // dialogContext and so resolve that context's theme and resources.
        super(anchor);
        View content = LayoutInflater.from(dialogContext).inflate(LayoutIds.qz_widget_alertdialog, null);
        setContentView(content);
    }

    public TinAlertDialog(Context context, int theme)
    {
        // Passes null as dialogContext, so the constructor below inflates with this same context.
        this(context, null, theme);
    }

    @Public
    public TinAlertDialog(Context anchor, Context dialogContext, int theme)
    {
        super(anchor, theme);
        // A null dialogContext means the anchor serves both for the window and for inflating the
        // layout.
        if (dialogContext != null) {
            this.dialogContext = dialogContext;
        } else {
            this.dialogContext = anchor;
        }
        View content = LayoutInflater.from(this.dialogContext).inflate(LayoutIds.qz_widget_alertdialog, null);
        setContentView(content);
    }

    @Override
    @Public
    public void show() {

        // Returns before touching the window when the base class blocks showing or the dialog is
        // already up, so repeated calls neither reapply attributes nor show twice.
        if (isShowBlocked() || isShowing())
            return;

        // Dims what lies behind to 40% and sets the width to 85% of the display width; a
        // 1080-pixel display gives (int)(1080 * 0.85) = 918 pixels. The height is left as the
        // window already has it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        getWindow().setAttributes(lp);
        // Any Throwable from showing is logged with its stack trace and not passed on, so the
        // caller cannot tell whether the dialog appeared.
        try {
            super.show();
        } catch (Throwable t) {
            LogUtils.e("dialogBulider", Log.getStackTraceString(t));
        }
    }

    @Public
    public void setMessage(String message) {
        ((TextView) findViewById(ViewIds.message)).setText(message);
    }

    @Public
    public void setMessage(int message) {
        ((TextView) findViewById(ViewIds.message)).setText(message);
    }

    @Public
    public void setButtonText(CharSequence text, int whichButton) {
        // Values other than the three BUTTON_ constants match no case and leave every button
        // unchanged.
        switch (whichButton) {
            case BUTTON_POSITIVE:
                ((Button) findViewById(ViewIds.positiveButton)).setText(text);
                break;
            case BUTTON_NEGATIVE:
                ((Button) findViewById(ViewIds.negativeButton)).setText(text);
                break;
            case BUTTON_NEUTRAL:
                ((Button) findViewById(ViewIds.neutralButton)).setText(text);
                break;
            default:
                break;
        }
    }

    @Public
    public void setButtonText(int resId, int whichButton) {
        // Chooses the button the same way as the CharSequence overload, but the text comes from a
        // string resource id.
        switch (whichButton) {
            case BUTTON_POSITIVE:
                ((Button) findViewById(ViewIds.positiveButton)).setText(resId);
                break;
            case BUTTON_NEGATIVE:
                ((Button) findViewById(ViewIds.negativeButton)).setText(resId);
                break;
            case BUTTON_NEUTRAL:
                ((Button) findViewById(ViewIds.neutralButton)).setText(resId);
            default:
                break;
        }
    }

    @Public
    @Override
    public void setTitle(int resId) {
        ((TextView) findViewById(ViewIds.title)).setText(resId);
    }

    @Public
    @Override
    //setTitle不指定title则隐藏标题栏
    public void setTitle(CharSequence title) {
        TextView mTitle = (TextView) findViewById(ViewIds.title);
        // TextUtils.isEmpty treats null and "" alike, so both hide the whole title container; the
        // old text stays in the hidden view.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            findViewById(ViewIds.title_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.title_container).setVisibility(View.GONE);
        }
    }

    /**
     * Each call adds another child to the content container, so a second view joins the first
     * instead of replacing it.
     */
    @Public
    public void setView(View view) {
        ((RelativeLayout) findViewById(ViewIds.content)).addView(view);
    }

}
