/*
 * Handles a registration result for a CoverAuthFragment. onResult first refreshes the account
 * manager. On result code 0 it posts event 0 from the ClassNameHolder source, saves uin 999 with
 * PushManager and sends the fragment to its guide page; any other code is only logged.
 */
package com.tencent.mv.module.account.login.ui;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.common.ClassNameHolder;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.push.PushManager;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.BundleResult;
import com.tencent.wns.ipc.SimpleResultCallback;

class RegisterResultCallback extends SimpleResultCallback {
    /**
     * Fragment sent to the guide page on success; set once in the constructor.
     */
    final CoverAuthFragment loginFragment;

    RegisterResultCallback(CoverAuthFragment loginFragment) {
        this.loginFragment = loginFragment;
        // Class reference keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onResult(BundleResponseContext ctx, BundleResult result) {
        AppContext.getAccountManager().refresh();
        TinAccount acc = AppContext.getLoginHelper().getCurrentAccount();
        QZoneLog.info("CoverAuthFragment", "anony register result: " + result);
        // Only code 0 counts as success; any nonzero code leaves the fragment where it is.
        if (result.getCode() == 0) {
            EventCenter.instance.post(new EventSource(ClassNameHolder.holderClassName), 0, Event.EventRank.NORMAL, (Object)null);
            PushManager.getInstance().saveUin(999L);
            this.loginFragment.jumpToGuide();
        } else {
            QZoneLog.error("CoverAuthFragment", "anony register result: " + result);
        }

    }
}
