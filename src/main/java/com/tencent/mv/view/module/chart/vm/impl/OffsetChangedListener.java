/*
 * Reacts to the detail screen's app bar collapsing. It allows pull-to-refresh only when the bar is
 * fully expanded, shrinks the title and subtitle as the bar collapses, and moves the subtitle's
 * top margin from maxTopMargin down to 0.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;

class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final ChartViewImpl owner;
    final int maxTopMargin;

    OffsetChangedListener(ChartViewImpl owner, int maxTopMargin) {
        this.owner = owner;
        this.maxTopMargin = maxTopMargin;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is enabled only at offset 0, the fully expanded state, so pulling down while the
        // bar is partly collapsed scrolls it instead.
        owner.refreshLayout.setRefreshEnabled(verticalOffset == 0 ? true : false);
        // The offset runs from 0 when expanded to minus the total scroll range when collapsed, so
        // percent runs from 0 to -1.
        float percent = (float) verticalOffset / appBarLayout.getTotalScrollRange();
        // The title scale goes from 1 when expanded to 1 - 5/23, about 0.78, when collapsed;
        // halfway it is about 0.89.
        float scale = 1 + (5.0f * percent) / (63 - 40);
        ViewCompat.setScaleX(owner.titleView, scale);
        ViewCompat.setScaleY(owner.titleView, scale);

        // The subtitle scale goes from 1 down to 1 - 2/15, about 0.87, when fully collapsed.
        scale = 1 + (2.0f * percent) / (30 - 15);
        ViewCompat.setScaleX(owner.subTitleView, scale);
        ViewCompat.setScaleY(owner.subTitleView, scale);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) owner.subTitleView.getLayoutParams();
        // With maxTopMargin at 60 px, the margin is 60 px when expanded, 30 px halfway and 0 when
        // collapsed.
        int topMargin = (int) (maxTopMargin * (percent + 1));
        // Layout is requested only when the integer margin actually changes, which avoids a
        // relayout on every scroll frame.
        if (lp.topMargin != topMargin) {
            lp.topMargin = topMargin;
            owner.subTitleView.requestLayout();
        }
    }
}
