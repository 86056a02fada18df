/*
 * Draws a two-circle gesture hint and animates it. setAnimType builds a 1200 ms ValueAnimator, and
 * onAnimationUpdate copies its value into offset and invalidates, so onDraw repaints each frame.
 * The moving circle is shifted from the centre by offset times three radii in the animType
 * direction while the pinned circle shrinks. Colours and the icon are read at draw time, and
 * setDismissedEnable affects only animators built by later setAnimType calls.
 */
package com.tencent.mv.view.widget.adherentlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gesture guide: a pinned circle in the centre and a moving circle (with an icon) that slides out
 * from it and back. Animation types: 0 left, 1 right, 2 up, 3 down.
 */
public class AdherentControl extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pinnedColor;
    private int movingColor;
    private Drawable movingIcon;
    private boolean dismissedEnable = true;
    private AdherentAnimListener animListener;
    private ValueAnimator animator;
    private int animType;
    /**
     * Stays 0 until the first frame, so both circles first sit at the centre with the pinned
     * circle at full size.
     */
    private float offset;

    public AdherentControl(Context context) {
        super(context);
    }

    public AdherentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissedEnable(boolean enable) {
        dismissedEnable = enable;
    }

    public void setPinnedCircleColor(int color) {
        pinnedColor = color;
        invalidate();
    }

    public void setMovingCircleColor(int color) {
        movingColor = color;
        invalidate();
    }

    public void setMovingCircleIcon(int resId) {
        movingIcon = getResources().getDrawable(resId);
        invalidate();
    }

    public void setOnAnimEndListener(AdherentAnimListener listener) {
        animListener = listener;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Starts the slide for the given direction; the listener is told when it has run once out and
     * back (or out only when dismissing is enabled).
     */
    public void setAnimType(int type) {
        animType = type;
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise report the interrupted run to animListener.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = dismissedEnable ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(1200);
        animator.addUpdateListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animListener != null) {
                    animListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        offset = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // On a 400 x 240 view the radius is 30, so at offset 1 the moving circle is 90 px from the
        // centre and the pinned circle's radius is 15.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        float distance = offset * radius * 3;
        // Type values outside 0 to 3 keep the moving circle on the centre for every offset.
        float mx = cx + (animType == 0 ? -distance : animType == 1 ? distance : 0);
        float my = cy + (animType == 2 ? -distance : animType == 3 ? distance : 0);
        paint.setColor(pinnedColor);
        canvas.drawCircle(cx, cy, radius * (1 - offset / 2), paint);
        paint.setColor(movingColor);
        canvas.drawCircle(mx, my, radius, paint);
        if (movingIcon != null) {
            // The icon fills the middle half of the moving circle: with radius 30 centred at (290,
            // 120), its bounds are 275..305 by 105..135.
            movingIcon.setBounds((int) (mx - radius / 2), (int) (my - radius / 2), (int) (mx + radius / 2), (int) (my + radius / 2));
            movingIcon.draw(canvas);
        }
    }
}
