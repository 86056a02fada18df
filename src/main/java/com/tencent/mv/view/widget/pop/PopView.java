/*
 * Speech-bubble guide view whose icon, background and two-line text come from a static table of
 * PopContent keyed by type. Construction fills that table once for all instances. setType then
 * copies the matching entry into the TextView's styling, and show plays a scale-in whose pivot
 * depends on the type, reporting completion to the callback when it ends. show reads the same type
 * field, so without a prior setType it animates with type 0 while nothing has been bound.
 */
package com.tencent.mv.view.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.tencent.mv.view.DrawableIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 引导提示气泡view，根据类型显示不同的图标、背景和文字。
 */
public class PopView extends TextView implements PopDisplayable {
    private int type;
    /**
     * Static, so one table is shared by every PopView and built by the first instance constructed.
     */
    private static SparseArray<PopContent> contents;

    public PopView(Context context) {
        super(context);
        initialize();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public PopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public PopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void setType(int type) {
        this.type = type;
        bindContent();
    }

    @Override
    public void show(final PopCallback popCallback) {
        PopContent content = getContent();

        Animation animation = null;
        // Each branch scales both axes from 0 to 1 about a pivot given as a fraction of the view's
        // own width and height; only the pivot differs by type.
        if (content.type == 1) {
            // 星星：以左下角为缩放中心
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        } else if (content.type == 0) {
            // 排名：以右下角为缩放中心
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        } else if (content.type == 2) {
            // 播放：以底部中间为缩放中心
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        } else if (content.type == 3) {
            // 历史MV：以右上角为缩放中心
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        } else if (content.type == 4) {
            // 小窗：以顶部中间为缩放中心
            animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        }

        if (animation != null) {
            animation.setDuration(350);
            // Overshoot with tension 1.0 briefly scales slightly past full size before settling
            // within the 350 ms.
            animation.setInterpolator(new OvershootInterpolator(1.0f));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reports this view as the finished pop once the scale-in ends.
                    popCallback.onFinished(PopView.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(animation);
        }
    }

    private void bindContent() {
        PopContent content = getContent();

        Drawable drawable = getResources().getDrawable(content.iconRes);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);

        // 8dp gap between the left icon and the text.
        setCompoundDrawablePadding(dpToPx(8));

        setBackgroundResource(content.backgroundRes);
        setText(content.text);

        // Text is 15sp white, capped at two lines; each table text has one line break, so it fills
        // exactly those two lines.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(Color.WHITE);

        setMaxLines(2);
        // Adds 8 px of extra space between lines with a multiplier of 1.
        setLineSpacing(8f, 1f);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initialize() {
        populateContents();
    }

    private PopContent getContent() {
        // type starts at 0 and changes only through setType, so this check fails only after
        // setType with a negative value; a non-negative type with no entry yields null.
        if (type < 0) {
            throw new IllegalStateException("You must invoke PopView.setType() first");
        }

        return contents.get(type);
    }

    private void populateContents() {
        // One-time lazy fill; later constructions reuse the existing table.
        if (contents == null) {
            contents = new SparseArray<>();

            // Each key matches its entry's type field, which show compares against.
            contents.put(0, new PopContent(
                    0,
                    DrawableIds.guide_bg_right,
                    DrawableIds.guide_icon_rank,
                    "送星可以给偶像\n提升排名哟"));

            contents.put(1, new PopContent(
                    1,
                    DrawableIds.guide_bg_left,
                    DrawableIds.guide_icon_stars,
                    "你领取的星星\n都在这里~"));

            contents.put(2, new PopContent(
                    2,
                    DrawableIds.guide_bg_middle,
                    DrawableIds.guide_icon_stillplay,
                    "浏览时依然\n可以收听~"));

            contents.put(3, new PopContent(
                    3,
                    DrawableIds.guide_bg_right_top,
                    DrawableIds.icon_guide_history,
                    "这里可以看到你\n浏览过的MV"
            ));

            contents.put(4, new PopContent(
                    4,
                    DrawableIds.guide_bg_top_middle,
                    DrawableIds.icon_minibar,
                    "下拉为小屏幕即\n可边播边浏览~"
            ));
        }
    }

    private int dpToPx(float dp) {
        float densityScale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 8dp at density 1.33 is 10.64 + 0.5,
        // giving 11 instead of a truncated 10.
        return (int) (densityScale * dp + 0.5f);
    }
}
