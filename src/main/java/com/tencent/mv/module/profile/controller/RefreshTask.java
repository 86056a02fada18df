/*
 * Deferred empty-state update. When it runs, it asks the fragment to update its blank view with
 * the stored flag, unless the activity is null or finishing.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshTask implements Runnable {
	final HistoryFragment fragment;
	final boolean showEmpty;

	RefreshTask(HistoryFragment fragment, boolean showEmpty) {
		this.fragment = fragment;
		this.showEmpty = showEmpty;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void run() {
		if (!this.fragment.isActivityGone()) {
			this.fragment.showEmptyState(this.showEmpty);
		}
	}
}
