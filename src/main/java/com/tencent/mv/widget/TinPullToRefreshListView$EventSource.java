package com.tencent.mv.widget;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public enum TinPullToRefreshListView$EventSource {
	/**
	 * AUTO is what onScrollStateChanged passes when the list nears its end.
	 */
	AUTO, MANUAL;

	private TinPullToRefreshListView$EventSource() {
		Class clazz = NotDoVerifyClasses.class;
	}
}
