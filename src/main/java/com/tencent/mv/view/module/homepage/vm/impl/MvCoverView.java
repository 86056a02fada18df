/*
 * Frames a cover image with four rim images, inflating the layout once at construction and keeping
 * references to the cover and the rims. Callers can store a list position and a suppressed flag on
 * it. As an OnFinishListener it forwards onFinish to the cover image, then drops the cover's
 * drawable and makes its background transparent.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MvCoverView extends FrameLayout implements OnFinishListener {
    private static Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    private View root;
    private CoverImageView coverImageView;
    private ImageView topRim;
    private ImageView bottomRim;
    private ImageView leftRim;
    private ImageView rightRim;
    /**
     * Plain value kept for callers; getPosition returns 0 until setPosition is called.
     */
    private int position;
    private boolean suppressed = false;

    public MvCoverView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public MvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public MvCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void init() {
        initState();
        findViews();
    }

    private void initState() {
    }

    private void findViews() {
        // Inflating with this view as parent attaches the layout to it, so root is this frame and
        // the lookups below search the inflated children.
        root = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_mv_cover, this);

        coverImageView = (CoverImageView) root.findViewById(ViewIds.cover_image_view);
        topRim = (ImageView) root.findViewById(ViewIds.top_rim);
        bottomRim = (ImageView) root.findViewById(ViewIds.bottom_rim);
        leftRim = (ImageView) root.findViewById(ViewIds.left_rim);
        rightRim = (ImageView) root.findViewById(ViewIds.right_rim);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * The cover's own onFinish runs before its drawable is cleared and its background set to
     * transparent.
     */
    @Override
    public void onFinish() {
        coverImageView.onFinish();
        coverImageView.setImageDrawable(null);
        coverImageView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Always returns null, whatever autoScale is, so callers get no cached bitmap of this view.
     */
    @Override
    public Bitmap getDrawingCache(boolean autoScale) {
        return null;
    }
}
