/*
 * Handles a tap on a history item. In selection mode the tap is passed on to the item's more
 * button. In normal mode a Video opens the detail page with the de-duplicated history as its play
 * list, and the tap is reported.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.profile.holder.VideoViewHolder;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.CommentLogger;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickListener implements com.tencent.mv.module.profile.callback.ItemClickListener {
	final HistoryFragment fragment;

	ItemClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public void onItemClick(View itemView, Object data) {
		QZoneLog.info(HistoryFragment.TAG, "点击mv");
		if (this.fragment.mode == 2) {
			// The row view's tag holds its VideoViewHolder; a row without one ignores the tap.
			VideoViewHolder vh = (VideoViewHolder) itemView.getTag();
			if (vh != null) {
				vh.moreButton.performClick();
			}
		} else {
			if ((data instanceof Video)) {
				Bundle param = new Bundle();
				param.putLong(DetailKeys.VID, ((Video) data).videoId);
				// The play list is the whole history passed through
				// CommentLogger.removeDuplicateVideos and stored in the bundle as a Serializable.
				param.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(VideoHistory.getInstance().getVideos()));
				param.putString(DetailKeys.PLAY_LIST_TITLE, "历史列表");
				param.putString(DetailKeys.SOURCEID, "7");
				param.putString(DetailKeys.IN_PATH, "115");
				TabLauncher.getInstance().startDetail(param);
			}
			// Reported for every normal-mode tap, even when data is not a Video.
			ReportUtils.reportClick("201", "115", "115008");
		}
	}
}
