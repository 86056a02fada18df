/*
 * Handles a tap on the downloads row. It updates the download count in the red-dot manager and
 * hides the download dot at once instead of waiting for the next red-dot refresh. It then opens
 * the download list in the hosting activity and records a click report.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DownloadClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    DownloadClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "点击下载");
        RedDotManager.getInstance().updateDownloadCount();
        fragment.downloadDotView.setVisibility(View.GONE);
        ProfileProxyInterface.getInstance().openDownloadList(
                fragment.getActivity(), null);
        ReportUtils.reportClick("201", "107", "107019");
    }
}
