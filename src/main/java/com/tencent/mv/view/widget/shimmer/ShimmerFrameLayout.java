/*
 * Keeps one ValueAnimator that, once started, repeats without end and calls a
 * ShimmerUpdateListener on each frame. startShimmerAnimation builds the band's gradient shader and
 * its start and end offsets from the current size. dispatchDraw then draws the children twice:
 * faintly over the whole view, and fully inside the band rectangle. setMaskOffsetX and
 * setMaskOffsetY move the band and redraw only when the value changes. stopAnimation and resetAll
 * undo the animation, and detaching from the window calls resetAll.
 */
package com.tencent.mv.view.widget.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws its children faintly and sweeps a bright band (the mask) across them while the animation
 * runs. A relayout rebuilds the mask and restarts an animation that was running.
 */
public class ShimmerFrameLayout extends FrameLayout
{
    public enum MaskAngle { CW_0, CW_90, CW_180, CW_270 }

    public enum MaskShape { LINEAR, RADIAL }

    static class MaskTranslation
    {
        int fromX, fromY, toX, toY;
    }

    final MaskTranslation maskTranslation = new MaskTranslation();
    private final MaskConfig mask = new MaskConfig(null);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean autoStart;
    boolean animationStarted;
    private ValueAnimator animator;
    private int maskOffsetX;
    private int maskOffsetY;
    private int maskWidth;
    private int maskHeight;

    public ShimmerFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(false);
        mask.angle = MaskAngle.CW_0;
        mask.shape = MaskShape.LINEAR;
        mask.gradientCenter = 0.5f;
        mask.gradientWidth = 0.1f;
        mask.widthRatio = 1f;
        mask.heightRatio = 1f;
        // DST_IN keeps what is already in the layer, scaled by the paint's alpha. Drawing the band
        // rectangle over the children therefore cuts them to the gradient's shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
    }

    public void startShimmerAnimation()
    {
        // Returns early while already running, so a second call makes no second animator. Also
        // returns before the view has a size, since a zero size would give an empty band.
        if (animationStarted || getWidth() <= 0 || getHeight() <= 0)
            return;
        maskWidth = mask.resolveWidth(getWidth());
        maskHeight = mask.resolveHeight(getHeight());
        // The radial band is centred in the mask with a radius of the longer side over 1.414; for
        // a 200 by 100 mask that is about 141. The linear band runs left to right for CW_0 and
        // CW_180 and top to bottom for CW_90 and CW_270, with REPEAT tiling beyond the mask.
        Shader shader = mask.shape == MaskShape.RADIAL
                ? new RadialGradient(maskWidth / 2f, maskHeight / 2f, Math.max(maskWidth, maskHeight) / 1.414f, mask.createColors(), mask.createPositions(), Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, mask.angle == MaskAngle.CW_90 || mask.angle == MaskAngle.CW_270 ? 0 : maskWidth,
                        mask.angle == MaskAngle.CW_90 || mask.angle == MaskAngle.CW_270 ? maskHeight : 0, mask.createColors(), mask.createPositions(), Shader.TileMode.REPEAT);
        maskPaint.setShader(shader);
        // The band enters on one side and leaves on the other, in the direction of the angle.
        int w = getWidth(), h = getHeight();
        // Each path starts one full side off the view and ends one side past it. For a 300 by 200
        // view, the default goes from x -300 to x 300, CW_180 from 300 to -300, and CW_90 from y
        // -200 to y 200.
        switch (mask.angle)
        {
        case CW_90: set(0, -h, 0, h); break;
        case CW_180: set(w, 0, -w, 0); break;
        case CW_270: set(0, h, 0, -h); break;
        default: set(-w, 0, w, 0); break;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each cycle lasts 1000 ms and repeats forever; only the first cycle waits 400 ms.
        animator.setStartDelay(400);
        animator.addUpdateListener(new ShimmerUpdateListener(this));
        animator.start();
        // Set only once the animator has started; isAnimating reports this flag, not the
        // animator's own state.
        animationStarted = true;
    }

    private void set(int fromX, int fromY, int toX, int toY)
    {
        maskTranslation.fromX = fromX;
        maskTranslation.fromY = fromY;
        maskTranslation.toX = toX;
        maskTranslation.toY = toY;
    }

    public boolean isAnimating()
    {
        return animationStarted;
    }

    public void stopAnimation()
    {
        if (animator != null)
        {
            // The update listener is taken off before cancel so it stays off the dropped animator.
            // Nulling the field makes the next start build a new one.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
        // The redraw lets dispatchDraw fall back to drawing the children plainly.
        invalidate();
    }

    /**
     * Stops the animation and drops the mask, so the next start builds it for the current size.
     */
    void resetAll()
    {
        stopAnimation();
        // With no shader, dispatchDraw draws the children plainly until startShimmerAnimation
        // builds a shader for the current size.
        maskPaint.setShader(null);
    }

    void setMaskOffsetX(int offset)
    {
        if (maskOffsetX != offset)
        {
            maskOffsetX = offset;
            invalidate();
        }
    }

    void setMaskOffsetY(int offset)
    {
        if (maskOffsetY != offset)
        {
            maskOffsetY = offset;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        resetAll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        if (!animationStarted || maskPaint.getShader() == null)
        {
            super.dispatchDraw(canvas);
            return;
        }
        // First pass: the children are drawn into a layer at alpha 0x4d of 0xff, about 30 percent,
        // giving the faint base.
        int base = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0x4d);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(base);
        // Second pass: a fully opaque layer, clipped to the band rectangle at the current offsets.
        // For offset (50, 0) and a 300 by 200 mask, the children are drawn only within x 50 to
        // 350. The DST_IN paint then keeps them in proportion to the gradient's alpha.
        int band = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.clipRect(maskOffsetX, maskOffsetY, maskOffsetX + maskWidth, maskOffsetY + maskHeight);
        super.dispatchDraw(canvas);
        // The translation makes the rectangle and its shader start at the band's corner instead of
        // the view's origin.
        canvas.translate(maskOffsetX, maskOffsetY);
        canvas.drawRect(0, 0, maskWidth, maskHeight, maskPaint);
        canvas.restoreToCount(band);
    }
}
