/*
 * Handles a tap on the follow row by opening the user's follow list, but only when the sign
 * proxy's check returns true. The logged-in user's uid is passed under the KEY_UID bundle key.
 */
package com.tencent.mv.module.maintab;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    FollowClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "点击关注");
        if (SignProxy.getInstance().checkSign(fragment.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_UID", AppContext.getLoginHelper().getUid());
            ProfileProxyInterface.getInstance().openUserFollow(
                    fragment.getActivity(), bundle);
        }
        // The click is reported whether or not the sign check passed.
        ReportUtils.reportClick("201", "107", "107002");
    }
}
