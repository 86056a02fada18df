/*
 * Cover image view whose height is set to a fixed fraction of the width it is offered. onMeasure
 * builds a new height spec from the width spec before passing both to the parent class's
 * measuring, so the incoming height spec is ignored.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ProportionImageView extends MVCoverImageView {
    /** 横竖比例 16:9  */
    private final float aspectRatio = 0.5625f;

    public ProportionImageView(Context context) {
        super(context);
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an EXACTLY spec of 1080 wide gives an EXACTLY height of 607 (1080 × 0.5625
        // = 607.5, truncated). The width's mode is reused, so an AT_MOST width gives an AT_MOST
        // height.
        final int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * aspectRatio), View.MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
