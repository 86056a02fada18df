/*
 * Signs in with QQ, then sends LikeVideo and Follow requests straight to the backend object for
 * that uin before the tabs open. The My tab must therefore load counts of 2 likes and 1 follow
 * from the server. The test checks that the login button is hidden and that the nickname is the
 * uin-based default. It then waits for the login gift banner, taps it, and expects the banner to
 * hide, a toast to appear, and exactly one UpdateGift command in the process's log.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GARNERIX.FollowReq;
import GARNERIX.LikeVideoReq;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** From the app's start: the My tab shows the signed-in user's counts from the server; the login gift is collected once. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileSummaryTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** A command the user sent earlier from elsewhere, handled by the server. */
    public static void call(MvBackend backend, long uin, String command, String name, com.qq.taf.jce.JceStruct req) {
        // Packs req under name in a UTF-8 UniPacket and passes the encoded bytes to backend.handle
        // with the given uin, without going through the app. The assertion requires business code
        // 0, so a rejected request fails here instead of later as a wrong count.
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf8");
        packet.put(name, req);
        assertEquals(0, backend.handle(command, uin, packet.encode()).bizCode);
    }

    @Test
    public void myTabShowsTheCountsAndTheGiftIsCollectedOnce() throws Exception {
        process = AppProcess.start();
        android.content.Intent next = process.signInWithQq();
        long uin = AppContext.getLoginHelper().getUid();
        // The user liked two videos and follows one artist (earlier, on another device).
        LikeVideoReq like = new LikeVideoReq();
        // Two liked ids make the expected like count 2 below.
        like.videoIdList = new ArrayList<Long>();
        like.videoIdList.add(1001L);
        like.videoIdList.add(1002L);
        like.isLike = 1;
        call(process.backend, uin, "MVService.Detail.LikeVideo", "LikeVideo", like);
        FollowReq follow = new FollowReq();
        // One follow of identity 101 with userType 1 makes the expected follow count 1.
        follow.identify = 101L;
        follow.userType = 1;
        follow.isFollow = 1;
        call(process.backend, uin, "MVService.Profile.Follow", "Follow", follow);

        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(3).select();
        // These views belong to tab index 3, which was selected just above.
        final TextView likes = (TextView) tabs.findViewById(MainTabViewIds.likeNum);
        final TextView follows = (TextView) tabs.findViewById(MainTabViewIds.followNum);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return "2".equals(likes.getText().toString()) && "1".equals(follows.getText().toString());
            }
        }, 20000));
        assertEquals(View.GONE, tabs.findViewById(MainTabViewIds.loginBtn).getVisibility());
        // The expected nickname comes from the uin; for example, uin 1234567 gives 1234567 %
        // 100000 = 34567, so the text is MV用户34567.
        assertEquals("MV用户" + (uin % 100000), ((TextView) tabs.findViewById(MainTabViewIds.nickname)).getText().toString());

        // The login gift banner: tapping it collects the stars once.
        final View gift = tabs.findViewById(MainTabViewIds.giftStatus);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return gift.getVisibility() == View.VISIBLE;
            }
        }, 20000));
        AppProcess.print("MyTab", tabs);
        gift.performClick();
        assertEquals(View.GONE, gift.getVisibility());
        assertTrue(ShadowToast.getLatestToast() != null);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("UpdateGift");
            }
        }, 20000));
        // hasCommand above proves at least one UpdateGift; counting by suffix also catches a
        // second one sent by a repeated collect.
        int updates = 0;
        for (String command : process.commands) if (command.endsWith(".UpdateGift")) updates++;
        assertEquals(1, updates);
        AppProcess.print("MyTab after collecting", tabs);
    }
}
