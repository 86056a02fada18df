/*
 * Logout completion handler created by GlobalEventHandler. When logout finishes, it posts event 6
 * from a "login" event source, with the uid that was logged out as its parameter, so login-event
 * observers learn which account left.
 */
package com.tencent.mv.common.global;

import com.tencent.component.account.login.LogoutCallback;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoginCallback implements LogoutCallback
{
    final GlobalEventHandler handler;
    final String loginId;
    
    LoginCallback(final GlobalEventHandler handler, final String loginId) {
        this.handler = handler;
        this.loginId = loginId;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public void onLogoutFinished() {
        final EventSource eventSource = new EventSource("login");
        EventCenter.instance.post(eventSource, 6, Event.EventRank.NORMAL, this.loginId);
    }
}
