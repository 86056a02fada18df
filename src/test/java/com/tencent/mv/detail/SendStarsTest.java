package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import GARNERIX.Barrage;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.homepage.callback.StarRankFragment;
import com.tencent.mv.web.WebViewFragment;
import com.tencent.mv.widget.TipsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * From the app's start: the detail page's star panel sends 5 of the user's 10 stars: the balance shown falls, the
 * server gets SendGift, the page's contributors hold the user; too many stars are refused with a toast; the
 * contributor ranking (GetContributorList) lists the user, sends the other 5 and shows 10, its hint fitting one sender;
 * an empty account offers the star-account page.
 */
@RunWith(RobolectricTestRunner.class)
public class SendStarsTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void starsSentLowerTheBalanceAndRankTheUser() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final long uid = AppContext.getLoginHelper().getUid();
        final View sendStar = detail.getView().findViewById(ResourceIds.send_start);

        final DetailHeaderView header = PlayVideoTest.find(detail.getView(), DetailHeaderView.class);
        assertEquals(View.VISIBLE, header.findViewById(ResourceIds.star_panel_blank).getVisibility());
        PopupWindow popup = openPanel(detail, sendStar);
        assertEquals("拥有10颗星星", text(popup, ViewIds.star_own_number));
        popup.getContentView().findViewWithTag(5).performClick();
        popup.getContentView().findViewById(ViewIds.btn_send_star).performClick();
        assertFalse(popup.isShowing());
        waitForStars(uid, 5, 1);
        // The stars fly to the player, then show there as the user's star barrage.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Barrage last = detail.detailRsp.starBarrageList.get(detail.detailRsp.starBarrageList.size() - 1);
        assertEquals(5, last.sendStarNum);
        assertEquals(uid, last.user.uid);
        // The page's contributors now hold the user.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return header.findViewById(ResourceIds.star_panel_content).getVisibility() == View.VISIBLE;
            }
        }, 20000));

        // Too many: 10 of 5 is refused with a toast, nothing selected, nothing sent.
        popup = openPanel(detail, sendStar);
        assertEquals("拥有5颗星星", text(popup, ViewIds.star_own_number));
        popup.getContentView().findViewWithTag(10).performClick();
        toast("星星数不足");
        popup.getContentView().findViewById(ViewIds.btn_send_star).performClick();
        toast("请选择要送出的星星数");
        popup.dismiss();

        // The contributors open the ranking, which the server fills; the user sends the other 5 from there.
        header.getContributorView().performClick();
        final String nickname = (String) field(field(process.backend, "me"), "nickname");
        final StarRankFragment rank = ranking(detail, nickname, 5);
        assertTrue(process.hasCommand("GetContributorList"));
        rank.getView().findViewById(ResourceIds.send_star_layout).performClick();
        popup = (PopupWindow) field(rank, "popupWindow");
        assertEquals("拥有5颗星星", text(popup, ViewIds.star_own_number));
        popup.getContentView().findViewWithTag(5).performClick();
        popup.getContentView().findViewById(ViewIds.btn_send_star).performClick();
        waitForStars(uid, 0, 2);
        ranking(detail, nickname, 10);
        AppProcess.print("star ranking", detail.getActivity());
        // With one sender listed, the hint under the ranking tells of the top three's open places.
        View hint = rank.getView().findViewById(ResourceIds.notify_desc_container);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("送星榜前三名还有空位，快来送星星吧|", PlayVideoTest.texts(hint, new StringBuilder()));

        // No stars left: the detail page's panel gives way to the tip whose link opens the star-account page.
        detail.getActivity().getSupportFragmentManager().popBackStackImmediate();
        sendStar.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(tip), tip instanceof TipsDialog && tip.isShowing());
        DownloadVideoTest.find(tip.getWindow().getDecorView(), "去获取").performClick();
        final String account = detail.getString(com.tencent.app.resources.StringResIds.h5_star_account);
        final Fragment[] web = new Fragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                web[0] = detail.getActivity().getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
                return web[0] != null && account.equals(web[0].getArguments().getString("KEY_URL"));
            }
        }, 20000));
    }

    /** The ranking page lists the user, who has sent the given stars. */
    static StarRankFragment ranking(final VideoDetailFragment detail, final String nickname, final int sent) throws Exception {
        final StarRankFragment[] rank = new StarRankFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                rank[0] = (StarRankFragment) detail.getActivity().getSupportFragmentManager()
                        .findFragmentByTag(StarRankFragment.class.getName());
                if (rank[0] == null || rank[0].getView() == null) return false;
                String shown = PlayVideoTest.texts(rank[0].getView(), new StringBuilder());
                return shown.contains(nickname) && shown.contains("我已送出" + sent + "颗星");
            }
        }, 20000));
        return rank[0];
    }

    PopupWindow openPanel(VideoDetailFragment detail, View sendStar) throws Exception {
        sendStar.performClick();
        PopupWindow popup = (PopupWindow) field(detail, "starSelectPopup");
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The balance is lowered at once and the server, after SendGift, holds the same. */
    void waitForStars(final long uid, final int left, final int sends) throws Exception {
        assertEquals(left, AppContext.getLoginHelper().getStarCount(uid));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                int n = 0;
                for (String c : process.commands) if (c.endsWith(".SendGift")) n++;
                try {
                    return n == sends && Integer.valueOf(left).equals(field(field(process.backend, "me"), "stars"));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }, 20000));
        assertEquals(left, AppContext.getLoginHelper().getStarCount(uid));
    }

    static void toast(final String text) throws InterruptedException {
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static String text(PopupWindow popup, int id) {
        return ((android.widget.TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        return field(owner, owner.getClass(), name);
    }

    static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
