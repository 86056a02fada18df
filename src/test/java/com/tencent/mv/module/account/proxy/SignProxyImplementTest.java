package com.tencent.mv.module.account.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.base.AppGlobals;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.sign.SignCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignProxyImplementTest {
    @Test
    public void popupClosesOnLoginAndRunsTheWaitingAction() throws Exception {
        AppGlobals.initContext(RuntimeEnvironment.getApplication());
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        com.tencent.mv.common.init.SignInTest.freshProcess();
        FragmentActivity activity = Robolectric.buildActivity(TinBaseActivity.class).setup().get();
        final boolean[] done = new boolean[1];
        boolean signed = new SignProxyImplement().signWithCallback(activity, new SignCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(signed);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment"));

        EventCenter.instance.post(new EventSource("login"), 4, Event.EventRank.NORMAL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment"));
    }
}
