/*
 * Draws a MaterialProgressDrawable as a PtrFrameLayout header. The frame's position callbacks set
 * the spinner's progress from the pull percentage. It spins from refresh begin until refresh
 * complete, and is restored to full opacity on reset. A FadeAnimation, together with a
 * HeaderRefreshTask set as the frame's completion hook, delays the frame's completion report.
 */
package com.tencent.mv.widget.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.PtrUIHandler;
import com.tencent.mv.widget.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header with a material spinner: it grows with the pull, spins while refreshing
 * and fades out before the frame reports the refresh complete.
 */
public class MaterialHeader extends View implements PtrUIHandler {
    final MaterialProgressDrawable drawable;
    float alphaScale = 1f;
    final FadeAnimation fadeAnimation;
    private final HeaderRefreshTask refreshTask;

    public MaterialHeader(Context context) {
        super(context);
        drawable = new MaterialProgressDrawable(context);
        drawable.setColors(Color.WHITE);
        // The drawable's callback is this view, and verifyDrawable accepts it, so the drawable's
        // own invalidations redraw the header while it spins.
        drawable.setCallback(this);
        fadeAnimation = new FadeAnimation(this);
        fadeAnimation.setDuration(200);
        refreshTask = new HeaderRefreshTask(this);
        // The fade's end listener is given the refresh task that is registered as the frame's
        // hook.
        fadeAnimation.setAnimationListener(new AnimationEndCallback(this, refreshTask));
    }

    /**
     * Must be called for the fade to run; without it the frame reports completion at once.
     */
    public void setPtrFrameLayout(PtrFrameLayout frame) {
        frame.setRefreshCompleteHook(refreshTask);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exactly the drawable's intrinsic height plus vertical padding, whatever
        // the parent offers; the width follows the parent's spec.
        int height = drawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The drawable centres itself on the canvas it is given.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Restores the opacity that the fade-out may have lowered, so the next pull starts fully
        // visible.
        alphaScale = 1f;
        drawable.stop();
        drawable.setAlpha(255);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        drawable.setAlpha(255);
        drawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        drawable.stop();
    }

    @Override
    public void onUIPositionChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The percentage is capped at 1, so pulling past full height keeps the spinner full.
        // Example: 1.4 gives progress 1.
        drawable.setProgress(Math.min(1f, indicator.getPercent()));
        invalidate();
    }
}
