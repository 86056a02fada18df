/*
 * Blank-state panel that switches one image and one tip text between a spinning loading drawable
 * and a failure icon with a message. All three constructors inflate the same layout through
 * initViews; showLoading and showError then change those shared children and a status code, and
 * getStatus lets callers read which state is showing.
 */
package com.tencent.mv.view.widget.loadingblankerror;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DetailBlankView extends LinearLayout {
    private static final String logTag = DetailBlankView.class.getSimpleName();
    private ImageView imageView;
    private TextView tipView;
    private LoadingDrawable loadingDrawable;
    /**
     * 0 until a show call, 1 while loading, 2 after an error; each show method returns early when
     * the view is already in its state.
     */
    private int status = 0;

    public DetailBlankView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public DetailBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public DetailBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void initViews() {
        // Inflates with this view as root, so the findViewById lookups below must run after this
        // call.
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_detail_empty, this);

        imageView = (ImageView) findViewById(ViewIds.detail_blank_img);
        tipView = (TextView) findViewById(ViewIds.detail_blank_tip);

        loadingDrawable = new LoadingDrawable(getContext());
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.setLogoRes(DrawableIds.logo_m);
        // The size is 55dp in pixels, e.g. density 2.0 gives 110.
        loadingDrawable.setSize(getResources().getDisplayMetrics().density * 55);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void showLoading() {
        if (status != 1) {
            status = 1;
            imageView.setImageDrawable(loadingDrawable);
            // Started only on entry to the loading state; showError stops it.
            loadingDrawable.start();

            LayoutParams layoutParams = (LayoutParams) tipView.getLayoutParams();
            // 5dp truncated to int, e.g. density 1.5 gives 7.5, stored as 7.
            layoutParams.topMargin = (int) (5 * getResources().getDisplayMetrics().density);
            tipView.setText("加载中...");
            // Unit 0 is pixels, so the dimension's pixel value is applied unchanged.
            tipView.setTextSize(0, getResources().getDimensionPixelSize(ViewDimens.textsize_t3));
        }
    }

    public void showError(String text) {
        // A second error while already in the error state is ignored, so its text does not replace
        // the one shown.
        if (status != 2) {
            Log.d(logTag, "failed: " + text);

            status = 2;
            // Halts the loading animation before the failure icon replaces the drawable.
            loadingDrawable.stop();
            imageView.setImageResource(DrawableIds.icon_loadfail_deepbg);

            LayoutParams layoutParams = (LayoutParams) tipView.getLayoutParams();
            layoutParams.topMargin = (int) (15 * getResources().getDisplayMetrics().density);
            tipView.setLayoutParams(layoutParams);

            // Null or empty text, as passed by showDefaultError, falls back to the built-in retry
            // prompt.
            if (TextUtils.isEmpty(text)) {
                tipView.setText("加载失败\n请点击重试");
            } else {
                tipView.setText(text);
            }

            tipView.setTextSize(0, getResources().getDimensionPixelSize(ViewDimens.textSize_30px));
        }
    }

    public void showDefaultError() {
        showError(null);
    }

    public int getStatus() {
        return status;
    }
}
