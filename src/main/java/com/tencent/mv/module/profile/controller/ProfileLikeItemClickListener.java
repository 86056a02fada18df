/*
 * Handles item clicks in the ProfileLikeFragment list. In edit mode a click is sent to the row's
 * more button. Otherwise a Video opens the detail page, with a de-duplicated play list built from
 * the edit fragment's items.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.holder.VideoViewHolder;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.CommentLogger;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileLikeItemClickListener implements ItemClickListener {

    final ProfileLikeFragment owner;

    ProfileLikeItemClickListener(ProfileLikeFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View v, Object data) {
        QZoneLog.info(ProfileLikeFragment.TAG, "点击mv");
        // editMode 2 is the edit mode. Every other value follows the normal path.
        if (owner.editMode == 2) { // 编辑模式
            VideoViewHolder holder = (VideoViewHolder) v.getTag();
            // A row without a VideoViewHolder tag is ignored in edit mode.
            if (holder != null) {
                holder.moreButton.performClick();
            }
        } else { //正常模式
            if (data instanceof Video) {
                Bundle bundle = new Bundle();
                bundle.putLong(DetailKeys.VID, ((Video) data).videoId);
                // The play list comes from the edit fragment's items. filterVideos filters them,
                // and removeDuplicateVideos drops repeats before they go into the Bundle.
                bundle.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(
                        owner.filterVideos(owner.mvEditFragment.applyNavigationMode())));
                bundle.putString(DetailKeys.PLAY_LIST_TITLE, "收藏列表");
                bundle.putString(DetailKeys.SOURCEID, "1");
                bundle.putString(DetailKeys.IN_PATH, "117");
                TabLauncher.getInstance().openDetail(bundle);
            }
            // In normal mode the click is reported even when the data is not a Video and no page
            // opens.
            ReportUtils.reportClick("201", "117", "117005");
        }
    }
}
