/*
 * Handles a tap on the stars row. The star red dot is cleared in RedDotManager and hidden on
 * screen first. The page named by the h5_star_account string resource then opens through
 * WebProxyInterface, but only if the sign check passes.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarsClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    StarsClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "点击星星库");

        // The dot is cleared even if the sign check fails, and the click is always reported.
        RedDotManager.getInstance().setStarRedDot(0);
        fragment.starsDotView.setVisibility(View.GONE);

        if (SignProxy.getInstance().checkSign(fragment.getContext())) {
            WebProxyInterface.getInstance().openUrl(
                    fragment.getActivity(),
                    fragment.getResources().getString(StringResourceIds.h5_star_account));
        }

        ReportUtils.reportClick("201", "107", "107005");
    }
}
