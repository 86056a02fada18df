/*
 * Receives the account manager's logout-finished signal for a LogoutTask. It lets the fragment
 * re-initialise SignProxy and close, then announces the logout on the "login" event source with
 * the account id.
 */
package com.tencent.mv.setting;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LogoutCallback
        implements com.tencent.component.account.login.LogoutCallback {
    final LogoutTask task;

    LogoutCallback(LogoutTask task) {
        this.task = task;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onLogoutFinished() {
        this.task.fragment.onLogoutFinished();
        EventSource eventSource = new EventSource("login");
        // Runs after the fragment's own teardown. What 5 carries the id that LogoutTask stored
        // before logging out, while SettingFragment's handler acts on what 4 alone.
        EventCenter.instance.post(eventSource, 5, Event.EventRank.NORMAL, this.task.fragment.logoutAccount);
    }
}
