/*
 * Handles a long press on a history item by opening the shared more menu for that video. Long
 * presses in selection mode or on data that is not a Video are ignored. With no connected network,
 * only a toast is shown.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class MoreClickListener implements ItemLongClickListener {
	final HistoryFragment fragment;

	MoreClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onItemLongClick(View itemContent, Object data) {
		QZoneLog.info(HistoryFragment.TAG, "点击mv更多");
		if (this.fragment.mode == 2) {
			QZoneLog.debug(HistoryFragment.TAG, "more edit mode");
			return;
		}
		if ((data instanceof Video)) {
			Video video = (Video) data;
			NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
			// A null network info counts as offline, as does one that is not connected.
			if ((info == null) || (!info.isConnected())) {
				ToastUtils.show(this.fragment.getActivity(), "当前网络不可用");
				return;
			}
			// The menu is built on first use and then kept on the fragment. Each press therefore
			// rebinds the share data, the target, the extras and a new action listener for the
			// current video.
			if (this.fragment.moreMenu == null) {
				this.fragment.applyNavigateVisible();
			}
			this.fragment.moreMenu.setShare(video.videoShare);
			this.fragment.moreMenu.bindTarget(video);
			Map<Integer, String> extra = new HashMap<>();
			extra.put(Integer.valueOf(3), "115");
			this.fragment.moreMenu.setExtraParams(extra);
			this.fragment.moreMenu.setListener(new MoreMenuActionListener(this, video));
			// A long press while the menu is open closes it rather than showing it again.
			if (this.fragment.moreMenu.isShowing()) {
				this.fragment.moreMenu.dismiss();
			} else {
				this.fragment.moreMenu.show();
			}
		}
	}
}
