package com.tencent.mv.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.component.widget.PullToRefreshAdapterViewBase;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinPullToRefreshView {
	static final String TAG = TinPullToRefreshView.class.getSimpleName();

	public TinPullToRefreshView() {
		Class clazz = NotDoVerifyClasses.class;
	}

	/**
	 * This method styles a pull-to-refresh list view: no over-scroll, no indicator or divider,
	 * themed text colors and the custom loading layout.
	 * 
	 * @param view the pull-to-refresh view which will be styled.
	 * @param context context used to read the resources.
	 */
	public void applyStyle(PullToRefreshAdapterViewBase<? extends AbsListView> view, Context context) {
		// setOverScrollMode exists only from API level 9, so older platforms skip this call.
		if (Build.VERSION.SDK_INT >= 9) {
			view.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		// stylish, remove usless outlines
		view.setShowIndicator(false);
		view.setPullDividerVisible(false);
		// The list reads getShowViewWhilePull right after this, and its time labels depend on that
		// value.
		view.setShowViewWhilePull(false);

		Resources resources = context.getResources();
		view.setTextColor(resources.getColorStateList(ColorResources.color_t1_content), PullToRefreshBase.TextType.MAIN);
		view.setTextColor(resources.getColorStateList(ColorResources.color_t2_content), PullToRefreshBase.TextType.SUB);
		view.setLoadingLayout(LayoutIds.tin_pull_loading_layout, 0);
	}
}
