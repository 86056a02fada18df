/*
 * Tap handler for album items. When editMode is 2, it passes the tap to the row's select icon.
 * Otherwise it opens the detail screen for a VideoSet and reports the click.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.VideoSet;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.holder.AlbumViewHolder;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoSetClickListener
    implements ItemClickListener
{

    final ProfileLikeFragment controller;

    VideoSetClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, Object obj)
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "\u70b9\u51fb\u6b4c\u5355");
        if (controller.editMode == 2)
        {
            // The row view must carry its AlbumViewHolder as its tag. A missing tag is ignored,
            // but a tag of another type throws ClassCastException.
            AlbumViewHolder holder = (AlbumViewHolder)view.getTag();
            if (holder != null)
                holder.selectIcon.performClick();
        } else
        {
            // The instanceof test already rejects null. The Bundle carries the set's first video
            // id, set id and title, plus fixed source and path values, and is handed to openDetail
            // on the shared TabLauncher.
            if (obj != null && (obj instanceof VideoSet))
            {
                Bundle bundle = new Bundle();
                bundle.putLong(DetailKeys.VID, ((VideoSet)obj).firstVideoId);
                bundle.putString(DetailKeys.SID, ((VideoSet)obj).videoSetId);
                bundle.putString(DetailKeys.PLAY_LIST_TITLE, ((VideoSet)obj).title);
                bundle.putString(DetailKeys.SOURCEID, "1");
                bundle.putString(DetailKeys.IN_PATH, "117");
                TabLauncher.getInstance().openDetail(bundle);
            }
            // The report is sent for every tap outside editMode 2, even when obj is not a VideoSet
            // and nothing opens.
            ReportUtils.reportClick("201", "117", "117012");
        }
    }
}
