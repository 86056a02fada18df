/*
 * Shows contributors as a horizontal row of fixed-width ContributorView items, building the
 * children lazily during layout. The setters only store data, set needsRebuild and request layout,
 * and onMeasure records the latest specs. onLayout rebuilds the row when it is flagged or the
 * measured width has changed, measures the new children with the stored specs and lays them out.
 * After a rebuild it posts a RequestLayoutTask 30 ms later.
 */
package com.tencent.mv.detail;

import GARNERIX.Contributor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.app.resources.DrawableRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ContributorLayout extends LinearLayout {
    private ArrayList<Contributor> contributors;
    private int itemWidth;
    private boolean needsRebuild = false;
    private int lastWidthSpec, lastHeightSpec;
    /**
     * -1 never equals a measured width, so the first layout always rebuilds.
     */
    private int lastMeasuredWidth = -1;

    public ContributorLayout(Context context) {
        super(context);
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public ContributorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public ContributorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public void setContributorList(ArrayList<Contributor> contributors) {
        if (contributors != null) {
            this.contributors = contributors;
            needsRebuild = true;
            setOrientation(HORIZONTAL);
            this.requestLayout();
        }
    }

    /**
     * The value is used directly as each child's LayoutParams width in pixels and as the divisor
     * in rebuildItems, so it must be positive before contributors are laid out.
     */
    public void setItemWidth(int width_dp) {
        if (this.itemWidth != width_dp) {
            this.itemWidth = width_dp;
            removeAllViews();
            needsRebuild = true;
            this.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 数据更新或宽度变化时重建子项
        boolean need = false;
        if (needsRebuild || getMeasuredWidth() != lastMeasuredWidth) {
            need = true;
            rebuildItems();
            // The new children were created after onMeasure ran, so they are measured here with
            // its recorded specs before the parent positions them.
            measureChildren(lastWidthSpec, lastHeightSpec);
        }
        super.onLayout(changed, l, t, r, b);
        if (need)
            postDelayed(new RequestLayoutTask(this), 30);
    }

    private void rebuildItems() {
        // removeAllViewsInLayout drops the old children without requesting another layout, which
        // matters because this runs inside onLayout.
        removeAllViewsInLayout();
        needsRebuild = false;
        if (contributors == null || contributors.isEmpty())
            return;

        lastMeasuredWidth = getMeasuredWidth();
        int paddingLR = getPaddingLeft() + getPaddingRight();
        // Number of items that fit. With measured width 400, padding 16 on each side and item
        // width 96, (400 - 32) / 96 = 3, so a list of 5 contributors shows 3 items.
        int max = (lastMeasuredWidth - paddingLR) / itemWidth;
        if (max == 0)
            return;

        int count = max > contributors.size() ? contributors.size() : max;
        for (int i = 0; i < count; ++i) {
            Contributor con = contributors.get(i);
            ContributorView view = new ContributorView(this, getContext());
            view.bindContributor(con);
            // The first three positions get rank icons; later items keep their layout slot but
            // hide the label.
            if (i == 0)
                view.rankLabel.setImageResource(DrawableRes.icon_first_m);
            else if (i == 1)
                view.rankLabel.setImageResource(DrawableRes.icon_second_m);
            else if (i == 2)
                view.rankLabel.setImageResource(DrawableRes.icon_third_m);
            else
                view.rankLabel.setVisibility(View.INVISIBLE);
            addView(view, -1, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
