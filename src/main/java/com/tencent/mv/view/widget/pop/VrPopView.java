/*
 * Panoramic-video guide pop that inflates a layout with a fixed two-line hint, scales the whole
 * view in, then swings its inner content left, right and back. show starts the scale, whose end
 * triggers startSwingAnimation. Only the end or cancel of that swing reaches the callback, through
 * VrPopAnimatorListener.
 */
package com.tencent.mv.view.widget.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 全景视频的引导提示。该提示包含两个动画：先缩放，再平移
 */
public class VrPopView extends RelativeLayout implements PopDisplayable {
    private int type;
    /**
     * Child from the layout whose translationX is animated; the pop itself only scales.
     */
    private View movingContent;//要滑动的目标

    public VrPopView(Context context) {
        super(context);
        initView();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public VrPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public VrPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void show(final PopCallback callback) {
        // 1. 放大动画
        Animation animation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        // Same 350 ms overshoot scale as PopView, pivoting at bottom centre.
        animation.setDuration(350L);
        animation.setInterpolator(new OvershootInterpolator(1.0f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 2. 滑动动画
                startSwingAnimation(callback);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animation);
    }

    final void startSwingAnimation(PopCallback popCallback) {

        // The child's left offset within this layout becomes the swing distance, e.g. left 40 px
        // moves it to -40, across to +40, then back to 0; if read before layout, getLeft is 0 and
        // the content does not move.
        final int width = movingContent.getLeft();
        // 向左平移
        ObjectAnimator moveLeftAnimator = ObjectAnimator.ofFloat(movingContent, "translationX", 0, -width).setDuration(500);
        // Start delays apply in turn under playSequentially: 200+500, 100+1000, 100+500, so the
        // swing lasts 2400 ms after the 350 ms scale.
        moveLeftAnimator.setStartDelay(200);
        moveLeftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 向右平移
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(movingContent, "translationX", -width, width).setDuration(1000);
        translationAnimator.setStartDelay(100);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 回到原位
        ObjectAnimator moveRightAnimator = ObjectAnimator.ofFloat(movingContent, "translationX", width, 0).setDuration(500);
        moveRightAnimator.setStartDelay(100);
        moveRightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(moveLeftAnimator, translationAnimator, moveRightAnimator);
        // The callback fires only from this listener, after the whole sequence ends or is
        // cancelled.
        animatorSet.addListener(new VrPopAnimatorListener(this, popCallback));
        animatorSet.start();
    }

    private void initView() {
        // Inflates with this view as root, so the lookups below find children of the inflated
        // layout.
        inflate(getContext(), LayoutIds.guide_pop_content_vr, this);

        movingContent = findViewById(ViewIds.mMovingContent);
        TextView textView = (TextView) findViewById(ViewIds.mTextView);
        textView.setText("在全景视频下，可滑动视\n频看更多角度哦~");
        // Styling matches what PopView binds: 15sp white text, at most two lines, 8 px of extra
        // line spacing, vertically centred.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(2);
        textView.setLineSpacing(8f, 1f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }
}
