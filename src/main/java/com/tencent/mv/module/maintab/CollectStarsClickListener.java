/*
 * Handles a tap on the login-gift banner. It reports the event through the home page proxy, then
 * shows a centered long toast built from a gift notification view that carries the banner's total
 * collect count. Finally it hides the banner and sends a click report.
 */
package com.tencent.mv.module.maintab;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.homepage.HomePageProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.homepage.vm.impl.GetGiftNotifyView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CollectStarsClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    CollectStarsClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "领取星星");

        Bundle bundle = new Bundle();
        bundle.putString("3", "107");
        HomePageProxy.getInstance().reportEvent((byte) 0, null, null, bundle);

        GetGiftNotifyView getGiftNotifyView = new GetGiftNotifyView(fragment.getContext());
        // The count is copied from the banner before the banner is hidden below, so the toast
        // shows the number the user just saw.
        getGiftNotifyView.setTotalCollectCount(fragment.giftStatusView.getTotalCollectCount());
        Toast sureToast = new Toast(fragment.getContext());
        sureToast.setGravity(Gravity.CENTER, 0, 0);
        sureToast.setDuration(Toast.LENGTH_LONG);
        sureToast.setView(getGiftNotifyView);
        sureToast.show();

        fragment.giftStatusView.setVisibility(View.GONE);

        ReportUtils.reportClick("201", "107", "107044");
    }
}
