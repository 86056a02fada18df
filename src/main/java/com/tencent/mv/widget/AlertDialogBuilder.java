/*
 * Collects dialog settings through chained setters and turns them into a TinAlertDialog only when
 * create() runs. create() inflates the layout resource and fills in or hides the title, the three
 * buttons, the message or custom view, and the icon, then applies the cancel settings. Resource-id
 * overloads resolve their text at once through layoutContext, so a theme context passed to the
 * constructor also governs string lookup. show() is create() followed by showing the new dialog.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StyleIds;
import com.tencent.mv.common.ViewIds;

public class AlertDialogBuilder {
    /**
     * create() wraps each non-null listener in a click handler that receives this builder and the
     * dialog.
     */
    DialogInterface.OnClickListener negativeListener = null;
    DialogInterface.OnClickListener neutralListener = null;
    DialogInterface.OnClickListener positiveListener = null;
    private CharSequence title = null;
    private Drawable icon = null;
    private String neutralButtonText = null;
    private String positiveButtonText = null;
    private String negativeButtonText = null;
    private String message = null;
    private View contentView = null;
    /**
     * Applied only to the text message view, never to a custom content view.
     */
    private int messageGravity = Gravity.LEFT;
    private boolean cancelable = true;
    /**
     * May be null; it is handed to TinAlertDialog unchanged.
     */
    private Context themeContext;
    /**
     * The theme context when one was given, otherwise the plain context; used for inflation and
     * resource lookups.
     */
    private Context layoutContext;
    private Context context;
    private int style;
    private boolean checked;
    /**
     * -1 means keep the layout's colour, so opaque white (0xFFFFFFFF, which is -1 as an int)
     * cannot be chosen here; titleTextColor follows the same rule.
     */
    private int negativeTextColor = -1;
    private int titleTextColor = -1;
    private String checkBoxText;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * A replacement layout must contain every view id that create() looks up, or findViewById
     * returns null and create() fails.
     */
    private int layoutResId = LayoutIds.qz_widget_alertdialog;

    @Public
    public AlertDialogBuilder(Context context, Context themeContext) {
        this.context = context;
        this.themeContext = themeContext;
        // Resource strings and inflation use the themed context whenever one is supplied.
        if (themeContext != null) {
            this.layoutContext = themeContext;
        } else {
            this.layoutContext = context;
        }
    }

    public AlertDialogBuilder(Context context) {
        this(context, null);
    }

    public AlertDialogBuilder setLayoutResId(int resId) {
        layoutResId = resId;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain.
     */
    @Public
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Public
    public AlertDialogBuilder setNegativeTextColor(int color) {
        negativeTextColor = color;
        return this;
    }

    @Public
    public AlertDialogBuilder setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    @Public
    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    @Public
    public AlertDialogBuilder setMessage(int message) {
        // The string is resolved now, and an unknown id throws Resources.NotFoundException from
        // this call rather than from create().
        this.message = layoutContext.getString(message);
        return this;
    }

    @Public
    public AlertDialogBuilder setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    @Public
    public AlertDialogBuilder setTitle(int title) {
        // getText keeps styled spans, unlike the getString lookups used for the message and
        // buttons.
        this.title = layoutContext.getText(title);
        return this;
    }

    @Public
    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Public
    public AlertDialogBuilder setView(View view) {
        contentView = view;
        return this;
    }

    @Public
    public AlertDialogBuilder setIcon(int id) {
        this.icon = null;
        return this;
    }

    @Public
    public AlertDialogBuilder setIcon(Drawable drawable) {
        this.icon = drawable;
        return this;
    }

    @Public
    public AlertDialogBuilder setPositiveButton(int id, DialogInterface.OnClickListener onClickListener) {
        this.positiveButtonText = layoutContext.getString(id);
        this.positiveListener = onClickListener;
        return this;
    }

    @Public
    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        this.positiveButtonText = text;
        this.positiveListener = onClickListener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNeutralButton(int id, DialogInterface.OnClickListener onClickListener) {
        this.neutralButtonText = layoutContext.getString(id);
        this.neutralListener = onClickListener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener onClickListener) {
        this.neutralButtonText = text;
        this.neutralListener = onClickListener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNegativeButton(int id, DialogInterface.OnClickListener onClickListener) {
        this.negativeButtonText = layoutContext.getString(id);
        this.negativeListener = onClickListener;
        return this;
    }

    @Public
    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        this.negativeButtonText = text;
        this.negativeListener = onClickListener;
        return this;
    }

    /**
     * create() switches on this value with only a default branch, so any style applies
     * setCancelable in the same way.
     */
    @Public
    public AlertDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    @Public
    public AlertDialogBuilder setCheckBox(String text, boolean checked, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkBoxText = text;
        this.checkedChangeListener = checkedChangeListener;
        this.checked = checked;
        return this;
    }

    @Public
    public TinAlertDialog create() {
        LayoutInflater inflater = LayoutInflater.from(layoutContext);

        // The dialog style is fixed; only the layout and the contexts vary.
        TinAlertDialog dialog = new TinAlertDialog(context, themeContext, StyleIds.qz_alertdialog);
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a parent.
        View layout = inflater.inflate(layoutResId, null);
        dialog.setContentView(layout);
        // set the dialog title
        if (!TextUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(ViewIds.title)).setText(title);
            // The title colour is applied only when a non-empty title is shown.
            if (titleTextColor != -1) {
                ((TextView) layout.findViewById(ViewIds.title)).setTextColor(titleTextColor);
            }
        } else {
            // if no title is set, hide the title container
            layout.findViewById(ViewIds.title_container).setVisibility(View.GONE);
        }
        // set the confirm button
        if (positiveButtonText != null) {
            ((TextView) layout.findViewById(ViewIds.positiveButton)).setText(positiveButtonText);
            // A positive text with a null listener shows the button but attaches no click handler
            // here.
            if (positiveListener != null) {
                ((TextView) layout.findViewById(ViewIds.positiveButton)).setOnClickListener(new PositiveButtonListener(this, dialog));
            }
        } else {
            // if no confirm button, hide it
            layout.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
        }
        if (neutralButtonText != null) {
            ((TextView) layout.findViewById(ViewIds.neutralButton)).setText(neutralButtonText);
            if (neutralListener != null) {
                ((TextView) layout.findViewById(ViewIds.neutralButton)).setOnClickListener(new NeutralButtonListener(this, dialog));
            }
        } else {
            // if no neutral button, hide it
            layout.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
        }
        // set the cancel button
        if (negativeButtonText != null) {
            ((TextView) layout.findViewById(ViewIds.negativeButton)).setText(negativeButtonText);
            // Unlike the other buttons, a negative button with no listener still gets a handler,
            // the DismissButtonListener.
            if (negativeListener != null) {
                ((TextView) layout.findViewById(ViewIds.negativeButton)).setOnClickListener(new NegativeButtonListener(this, dialog));
            } else {
                ((TextView) layout.findViewById(ViewIds.negativeButton)).setOnClickListener(new DismissButtonListener(this, dialog));
            }
            if (negativeTextColor != -1)
                ((TextView) layout.findViewById(ViewIds.negativeButton)).setTextColor(negativeTextColor);
        } else {
            layout.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
        }
        // A message takes precedence: if both a message and a view were set, the view is never
        // added. If neither was set, the message view keeps whatever the layout put there.
        if (message != null) {
            TextView messageView = ((TextView) layout.findViewById(ViewIds.message));
            messageView.setText(message);
            messageView.setGravity(messageGravity);
        } else if (contentView != null) {
            // else if no message set, add the contentView to the dialog body
            RelativeLayout contentLayout = ((RelativeLayout) layout.findViewById(ViewIds.content));
            // Clears any children the layout placed in the content area, so the custom view is the
            // only child.
            contentLayout.removeAllViews();
            ((RelativeLayout) layout.findViewById(ViewIds.content)).addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (icon != null) {
            ((ImageView) layout.findViewById(ViewIds.icon)).setImageDrawable(icon);
        } else {
            layout.findViewById(ViewIds.icon).setVisibility(View.GONE);
        }
        // Guarded so that an unset listener leaves the dialog's own cancel listener untouched.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        switch (style) {
        default:
            dialog.setCancelable(cancelable);
            break;
        }
        dialog.setContentView(layout);
        return dialog;
    }

    @Public
    public TinAlertDialog show() {
        // Every call builds a new dialog from the current settings.
        TinAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    @Public
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return this;
    }
}
