/*
 * Draws a row of indicator dots, one per result, with the dot at the selected index marked
 * selected. setDotImage rebuilds the inner row of ImageViews when the count changes. Otherwise it
 * only flips each existing dot's selected state. Because the drawable is read only while the row
 * is being built, setSelectedImageDrawable must be called before that rebuild to take effect.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mv.view.DrawableIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DotNumberView extends LinearLayout {
    private LinearLayout dotContainer;
    private int dotCount;
    private Context context;
    private int defaultDotRes = DrawableIds.mv_selector_round;
    /**
     * Starts equal to the default; addDot falls back to defaultDotRes if loading this resource
     * throws.
     */
    private int selectedDotRes = this.defaultDotRes;

    public DotNumberView(Context context) {
        super(context);
        this.dotContainer = new LinearLayout(context);
        this.context = this.dotContainer.getContext();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public DotNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotContainer = new LinearLayout(context);
        this.context = this.dotContainer.getContext();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    public void setSelectedImageDrawable(int dotRes) {
        this.selectedDotRes = dotRes;
    }

    public void setDotImage(int selectedIndex, int resultCount) {
        int i;
        // Rebuilds when the count differs. Because dotCount starts at 0, the first call with a
        // non-zero count always rebuilds. removeAllViews drops the old row before the new one is
        // added.
        if (this.dotCount != resultCount || this.dotContainer == null) {
            removeAllViews();
            this.dotContainer = new LinearLayout(this.context);
            // The row is horizontal, sized WRAP_CONTENT on both axes, and centred.
            this.dotContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            this.dotContainer.setLayoutParams(lp);
            for (i = 0; i < resultCount; i++) {
                if (i == selectedIndex) {
                    addDot(true);
                } else {
                    addDot(false);
                }
            }
            // Recording the count lets the next call with the same count take the update path
            // below instead of rebuilding.
            this.dotCount = resultCount;
            addView(this.dotContainer);
            return;
        }
        // For example, count 4 with selected index 2 marks dot 2 selected and dots 0, 1 and 3
        // unselected. An index outside 0 to count-1 leaves every dot unselected, in either path.
        for (i = 0; i < resultCount; i++) {
            if (i == selectedIndex) {
                setDotSelected(i);
            } else {
                setDotUnSelect(i);
            }
        }
    }

    /**
     * Side margins of 8 are raw pixels, not dp. Selected state is set only when true, because a
     * new ImageView starts unselected.
     */
    private void addDot(boolean isSelect) {
        ImageView item = new ImageView(this.context);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLp.setMargins(8, 0, 8, 0);
        item.setLayoutParams(imageLp);
        try {
            // If getDrawable throws, for example for a missing resource id, the default resource
            // is used instead.
            item.setImageDrawable(this.context.getResources().getDrawable(this.selectedDotRes));
        } catch (Exception e) {
            item.setImageResource(this.defaultDotRes);
        }
        if (isSelect) {
            item.setSelected(true);
        }
        this.dotContainer.addView(item);
    }

    private void setDotUnSelect(int position) {
        // getChildAt returns null for an index out of range, so a position past the last dot is
        // ignored.
        if (this.dotContainer != null && this.dotContainer.getChildAt(position) != null) {
            this.dotContainer.getChildAt(position).setSelected(false);
        }
    }

    private void setDotSelected(int position) {
        if (this.dotContainer != null && this.dotContainer.getChildAt(position) != null) {
            this.dotContainer.getChildAt(position).setSelected(true);
        }
    }
}
