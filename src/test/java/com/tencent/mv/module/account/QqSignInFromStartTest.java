package com.tencent.mv.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: QQ sign-in on the sign-in screen reaches the tabs with a uin the server issued. */
@RunWith(RobolectricTestRunner.class)
public class QqSignInFromStartTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void qqSignInReachesTheTabs() throws Exception {
        process = AppProcess.start();
        Intent next = process.signInWithQq();
        assertNotNull(next);
        assertEquals("com.tencent.mv.SelectTabInHomePage", next.getAction());
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
        assertTrue(process.hasCommand("GetUndealCount") || AppContext.getLoginHelper().getLoginUin() != null);
    }
}
