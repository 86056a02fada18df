/*
 * Opens the artist's description page through the web proxy when the description is tapped. The
 * click is reported first, so it counts even when nothing opens.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;

class DescClickListener implements View.OnClickListener {
    final ArtistProfileFragment outer;

    DescClickListener(ArtistProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // 艺人简介
        ReportUtils.reportClick("201", "113", "113110");
        // A null artist is logged as an error and a missing or empty descUrl only as info; neither
        // opens anything.
        if (outer.artist == null) {
            QZoneLog.error(ArtistProfileFragment.TAG, "desc click, artist is null");
        } else if (outer.artist.descUrl == null || outer.artist.descUrl.isEmpty()) {
            QZoneLog.info(ArtistProfileFragment.TAG, "desc click, url is null");
        } else {
            WebProxyInterface.getInstance().openUrl(outer.getActivity(), outer.artist.descUrl);
        }
    }
}
