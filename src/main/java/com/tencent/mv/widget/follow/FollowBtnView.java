/*
 * Follow button that switches between a followed and an unfollowed look. Each state sets a label,
 * a left padding converted from dp to pixels, a left compound drawable and the selected flag.
 * setAnimSelected uses animation drawables started by a posted runnable, while
 * setSelected(boolean, boolean) uses static drawables. Both pick white or non-white resources from
 * their second argument.
 */
package com.tencent.mv.widget.follow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FollowBtnView extends TextView {
    /**
     * Left padding in dp for each state. It is multiplied by the screen density and truncated to
     * int when a state is applied; for example, 9 dp at density 2.0 gives 18 px.
     */
    private int selectedPaddingDp = 9;
    private int unselectedPaddingDp = 16;

    public FollowBtnView(Context context) {
        super(context);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public FollowBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public FollowBtnView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initView() {
        // A 3 dp gap between the icon and the label; at density 1.5 this is 4.5, which is
        // truncated to 4 px.
        this.setCompoundDrawablePadding((int) (3.0F * ScreenUtils.getDensity()));
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Only stores the values. They take effect on the next setAnimSelected or setSelected call,
     * not on the current padding.
     */
    public void setPaddingDp(int selectedPaddingDp, int unselectedPaddingDp) {
        this.selectedPaddingDp = selectedPaddingDp;
        this.unselectedPaddingDp = unselectedPaddingDp;
    }

    /**
     * selected chooses the followed state, and whiteVariant chooses the _w animations over
     * the _b ones. The drawable is attached first, then its animation is started through a posted
     * runnable.
     */
    public void setAnimSelected(boolean selected,
                                boolean whiteVariant) {
        if (selected) {
            setText("已关注");
            // Only the left padding carries a value, so the top, right and bottom padding become
            // 0.
            setPadding((int) (this.selectedPaddingDp * ScreenUtils.getDensity()), 0, 0, 0);
            AnimationDrawable animDrawable;
            if (whiteVariant) {
                // The cast throws ClassCastException if the resource is not an AnimationDrawable.
                animDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), DrawableRes.anim_follow_btn_follow_w);
            } else {
                animDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), DrawableRes.anim_follow_btn_follow_b);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first. Without this step the bounds stay empty and the icon does not
            // show.
            animDrawable.setBounds(0, 0, animDrawable.getIntrinsicWidth(), animDrawable.getIntrinsicHeight());
            setCompoundDrawables(animDrawable, null, null, null);
            // Starting is deferred to the view's message queue, so it runs after the drawable has
            // been attached.
            post(new FollowAnimationStarter(this, animDrawable));
        } else {
            setText("关注");
            setPadding((int) (this.unselectedPaddingDp * ScreenUtils.getDensity()), 0, 0, 0);
            AnimationDrawable animDrawable;
            if (whiteVariant) {
                animDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), DrawableRes.anim_follow_btn_unfollow_w);
            } else {
                animDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), DrawableRes.anim_follow_btn_unfollow_b);
            }
            animDrawable.setBounds(0, 0, animDrawable.getIntrinsicWidth(), animDrawable.getIntrinsicHeight());
            setCompoundDrawables(animDrawable, null, null, null);
            post(new UnfollowAnimationStarter(this, animDrawable));
        }
        // Updates the view's selected state, which state-list backgrounds and text colors read.
        super.setSelected(selected);
    }

    /**
     * Same state switch as setAnimSelected, but with static drawables and no animation;
     * whiteVariant chooses the _w variants. This overloads View.setSelected(boolean) rather than
     * overriding it.
     */
    public void setSelected(boolean selected,
                            boolean whiteVariant) {
        String label;
        Drawable drawable = null;
        if (selected) {
            label = "已关注";
            setText(label);
            setPadding((int) (this.selectedPaddingDp * ScreenUtils.getDensity()), 0, 0, 0);
            if (whiteVariant) {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.f_007_w);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.f_010);
            }
        } else {
            label = "关注";
            setText(label);
            setPadding((int) (this.unselectedPaddingDp * ScreenUtils.getDensity()), 0, 0,
                    0);
            if (whiteVariant) {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.f_001_w);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), DrawableRes.f_000);
            }
        }
        // The same bounds step as in setAnimSelected, needed because setCompoundDrawables does not
        // size the drawable.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setCompoundDrawables(drawable, null, null, null);
        super.setSelected(selected);
    }
}
