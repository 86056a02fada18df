/*
 * Shows an empty, error or loading placeholder: an icon, a main text, an optional second line, an
 * optional text button and an optional image button. The static helpers turn an ErrorInfo into
 * matching text, second line and state code for show(). show() records the state, picks the icon,
 * fills the texts and sets which parts are visible. A tap on the blank area goes to
 * RetryClickListener, which reads state and refreshListener. setGravity hands a layout rule to
 * GravityLayoutListener, which applies it after the next layout pass.
 */
package com.tencent.mv.widget.blankView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BlankView  extends RelativeLayout {

    /**
     * Inner container found by blankLayout; GravityLayoutListener reads and edits its layout
     * params directly, and setGravity does nothing while it is null.
     */
    View layout;

    private ImageView    iconView;
    private TextView     textView;
    private TextView     subTextView;
    private TextView     buttonTextView;
    private ImageView    imageButton;
    private ProgressBar  progressBar;

    private LoadingDrawable loadingDrawable;
    private View rootView;

    private View         clickView;
    /**
     * Last error code passed to show(); RetryClickListener only acts when it is 2 or 3, so the
     * loading state 5 ignores taps.
     */
    int                  state;
    /**
     * While this is null, taps on the blank area do nothing, and the view does not even switch to
     * loading.
     */
    RefreshListener refreshListener;

    // error code 519 means there is no network
    public static String getErrorText(ErrorInfo info) {
        // A null info gets the same backend-error text as any result code other than 519.
        if (info==null) {
            return AppContext.getResources().getString(StringIds.backend_error_text);
        }
        if (info.getResultCode()==519) {
            return AppContext.getResources().getString(StringIds.no_network_text);
        }
        return AppContext.getResources().getString(StringIds.backend_error_text);
    }

    /**
     * Same rules as getErrorText, but for the second line; use both with getErrorCode so the icon
     * and the texts agree.
     */
    public static String getErrorSubText(ErrorInfo info) {
        if (info==null) {
            return AppContext.getResources().getString(StringIds.backend_error_sub_text);
        }
        if (info.getResultCode()==519) {
            return AppContext.getResources().getString(StringIds.no_network_sub_text);
        }
        return AppContext.getResources().getString(StringIds.backend_error_sub_text);
    }

    /**
     * Returns the state code for show(): 2 for result code 519, 3 for null or any other code, and
     * both make the blank area retryable.
     */
    public static int getErrorCode(ErrorInfo info) {
        if (info==null) {
            return 3;
        }
        if (info.getResultCode()==519) {
            return 2;
        }
        return 3;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setTextBtnClickListener(View.OnClickListener onClickListener) {
        buttonTextView.setOnClickListener(onClickListener);
    }

    public void setImageBtnClickListener(View.OnClickListener onClickListener) {
        imageButton.setOnClickListener(onClickListener);
    }

    public BlankView(Context context) {
        super(context);
        // Must run before any show() or listener setter, since those dereference the child views
        // it looks up.
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public BlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void show(int error,String text, String textBtn) {
        // Passes "" rather than null, because show() calls isEmpty on this argument.
        show(error,text,textBtn,"");
    }

    public void show(int error,String text, String textBtn, String imgBtn) {
        show(error,text,textBtn,imgBtn, 0, 0);
    }

    public void show(int error,String text, String textBtn, String imgBtn, int iconResId) {
        show(error,text,textBtn,imgBtn, iconResId,0);
    }

    /**
     * textBtn fills subTextView and btnIcon is the label of buttonTextView; both must be non-null
     * because isEmpty is called on them, while an id of 0 means "none" for both icon ids.
     */
    public void show(int error,String text, String textBtn, String btnIcon, int iconResId, int btnIconId) {
        state = error;
        // Clears both the image and the background, because each case sets only one of them, so an
        // icon or spinner from the previous state would otherwise stay.
        iconView.setImageResource(0);
        iconView.setBackgroundDrawable(null);
        switch (error) {
            case 1:
                iconView.setImageResource(DrawableRes.bg_emptystate_6);
                break;
            case 2: // no network
                iconView.setImageResource(DrawableRes.bg_emptystate_1);
                break;
            case 3: // backend error
                iconView.setImageResource(DrawableRes.bg_emptystate_2);
                break;
            case 5: // loading
                iconView.setBackgroundDrawable(loadingDrawable);
                // Starts the spin loop; the drawable is reused on every loading call.
                loadingDrawable.start();
                break;
            default:
                iconView.setImageResource(DrawableRes.bg_emptystate_6);
                break;
        }

        // A non-zero iconResId replaces the state icon, e.g. show(2, t, "", "", R, 0) shows R
        // instead of bg_emptystate_1; in state 5 the spinner stays as background beneath it.
        if ( iconResId!=0 ) {
            iconView.setImageResource(iconResId);
        }

        textView.setText(text);

        // For example, show(3, t, "Tap to retry") shows the second line, while passing "" hides it
        // with GONE so it takes no space.
        if ( !textBtn.isEmpty() ) {
            subTextView.setText(textBtn);
            subTextView.setVisibility(View.VISIBLE);
        } else {
            subTextView.setVisibility(View.GONE);
        }


        if ( !btnIcon.isEmpty() ) {
            buttonTextView.setVisibility(View.VISIBLE);
            if (btnIcon != null && !btnIcon.isEmpty()) {
                buttonTextView.setText(btnIcon);
            }
        }else {
            buttonTextView.setVisibility(View.GONE);
        }

        // A zero btnIconId hides the image button; a non-zero one shows it with that image.
        if ( btnIconId!=0 ) {
            imageButton.setVisibility(View.VISIBLE);
            if (btnIconId != 0) {
                imageButton.setImageResource(btnIconId);
            }
        }else {
            imageButton.setVisibility(View.GONE);
        }


        // Nothing in this class hides the view again; callers must set visibility themselves once
        // content arrives.
        setVisibility(View.VISIBLE);
    }

    private void initViews(){
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // the background colour is set on this BlankView itself.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.blank_view,this);
        rootView.setBackgroundColor(this.getResources().getColor(ColorResources.color_b2));

        iconView = (ImageView) findViewById(ViewIds.blankIcon);
        textView = (TextView) findViewById(ViewIds.blankText);
        subTextView = (TextView) findViewById(ViewIds.blankSubText);
        buttonTextView = (TextView) findViewById(ViewIds.blankTextButton);
        imageButton = (ImageView) findViewById(ViewIds.blankImageButton);
        progressBar = (ProgressBar) findViewById(ViewIds.blank_loading);
        clickView = findViewById(ViewIds.blank);
        layout = findViewById(ViewIds.blankLayout);
        // Taps anywhere on the blank area go through RetryClickListener, which decides from state
        // whether to retry.
        clickView.setOnClickListener(new RetryClickListener(this));


        loadingDrawable = new LoadingDrawable(getContext());

    }


    /**
     * Does not call super; the rule lands on the inner layout, not on this view's children, and
     * waits for the next global layout.
     */
    @Override
    public void setGravity(int gravity) {
        if (layout!=null) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new GravityLayoutListener(this, gravity));
        }
    }
}
