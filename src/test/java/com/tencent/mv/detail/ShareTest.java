/*
 * Checks that each share item on the video detail screen reaches its own target, carrying the
 * video's title and share link. The test opens the detail from the chart and registers QQ with the
 * package manager. It then runs checkTargets twice, once through the bottom bar's more menu and
 * once through the full-screen share panel. checkTargets gets the clicks through an Item callback,
 * so one sequence of clicks and checks serves both ways in. Before each click it clears the static
 * records on Tencent and WXApi and the clipboard, so each check sees only the share just made.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mm.sdk.openapi.WXApi;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageReq;
import com.tencent.mv.AppProcess;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.share.ui.ShareSinaActivity;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import GARNERIX.Share;

/** From the app's start: each share item of the detail's more menu and of the full-screen panel runs its own target. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Set by the test and closed in stop; it stays null if the test fails before AppProcess.start
     * returns.
     */
    AppProcess process;

    @After
    public void stop() {
        // The null check keeps a failed start from adding a NullPointerException to the real
        // failure.
        if (process != null) process.close();
    }

    /** The player's full-screen button; the system then turns the screen (landscape video). */
    static void toFullScreen(VideoDetailFragment detail) {
        Activity activity = detail.getActivity();
        // The click only requests an orientation, and Robolectric does not rotate on its own, so
        // the lines below apply landscape by hand.
        detail.getView().findViewById(ResourceIds.fullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The qualifier makes resource lookups resolve to landscape resources from here on.
        RuntimeEnvironment.setQualifiers("+land");
        // Copies the current configuration so that orientation is the only value that differs.
        Configuration c = new Configuration(activity.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.getResources().updateConfiguration(c, activity.getResources().getDisplayMetrics());
        // Calling onConfigurationChanged directly hands the new configuration to the activity
        // without recreating it.
        activity.onConfigurationChanged(c);
    }

    /** Waits for the next started activity of the given class (others, like WeChat's answer, are passed over). */
    static Intent started(final Class<?> type) throws Exception {
        // A one-element array lets the anonymous Condition hand its result back, since it can only
        // capture final locals.
        final Intent[] found = new Intent[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Intent next;
                // Each poll drains every queued start, so non-matching intents are dropped for
                // good; if several match, the last one drained is kept.
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
                return found[0] != null;
            }
        }, 20000));
        // Not null here, because assertTrue fails when the wait times out.
        return found[0];
    }

    static void clearTargets() {
        // Resets the static fields the share targets write to, so a check cannot pass on a share
        // left over from an earlier click.
        Tencent.lastQqShare = null;
        Tencent.lastQzoneShare = null;
        WXApi.lastSent = null;
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
    }

    /** Clicks share item n: 0 QZone, 1 QQ, 2 WeChat, 3 Moments, 4 copy link, 5 Weibo. */
    interface Item {
        /**
         * n runs from 0 to 5; each implementation maps it through its own id array.
         */
        void click(int n);
    }

    /** Each item reaches its own target with the video's title and link. */
    static void checkTargets(VideoDetailFragment detail, Item item) throws Exception {
        // Read before any click; every target is expected to carry this url and the video's title.
        final Share share = detail.video.videoShare;
        String title = detail.video.title;
        clearTargets();
        item.click(0);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return Tencent.lastQzoneShare != null; }
        }, 20000));
        assertEquals(title, Tencent.lastQzoneShare.getString("title"));
        assertEquals(share.url, Tencent.lastQzoneShare.getString("targetUrl"));
        // A QZone click must not also produce a QQ share; clearing first makes this check
        // meaningful.
        assertEquals(null, Tencent.lastQqShare);

        clearTargets();
        item.click(1);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return Tencent.lastQqShare != null; }
        }, 20000));
        assertEquals(title, Tencent.lastQqShare.getString("title"));
        assertEquals(share.url, Tencent.lastQqShare.getString("targetUrl"));
        // Likewise, a QQ click must not also produce a QZone share.
        assertEquals(null, Tencent.lastQzoneShare);

        // The loop index is both the expected req.scene and the item offset: scene 0 clicks item 2
        // and expects scene 0, scene 1 clicks item 3 and expects scene 1.
        for (int scene = 0; scene < 2; scene++) { // WeChat friend (0), Moments (1)
            clearTargets();
            item.click(2 + scene);
            assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
                public boolean holds() { return WXApi.lastSent != null; }
            }, 20000));
            SendMessageReq req = (SendMessageReq) WXApi.lastSent;
            assertEquals(scene, req.scene);
            assertEquals(title, req.message.title);
            // The link travels inside a WXWebpageObject, while the title sits on the message
            // itself.
            assertEquals(share.url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }

        clearTargets();
        // The copy is checked at once, with no wait, so the clipboard must be written during the
        // click.
        item.click(4);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No clearTargets here, because this item is checked only through the activity it starts.
        item.click(5);
        // Builds the Weibo activity from the intent the app sent, so it gets the same extras; its
        // edit text must come prefilled with the title.
        ShareSinaActivity sina = Robolectric.buildActivity(ShareSinaActivity.class, started(ShareSinaActivity.class)).setup().get();
        assertEquals(title, ((TextView) sina.findViewById(AccountViewIds.edit_text)).getText().toString());
        // Finishing it keeps the activity from lingering into the second pass.
        sina.finish();
    }

    @Test
    public void eachShareItemRunsItsTarget() throws Exception {
        process = AppProcess.start();
        // The detail fragment comes from the chart flow of PlayVideoTest, so its video and share
        // data are loaded.
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        // The system's part: QQ is installed (the WeChat stand-in is WeChat itself).
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The shadow package manager then answers lookups for this package name as if it were
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        // The bottom bar's share button opens the more menu: QZone 1, QQ 2, WeChat 3, Moments 4, copy 10, Weibo 5.
        final int[] menuIds = {1, 2, 3, 4, 10, 5};
        // These menu ids are plain numbers, not resource ids; menuIds[n] follows the Item order,
        // so copy (index 4) is 10.
        checkTargets(detail, new Item() {
            public void click(int n) {
                // The menu is reopened for every item because picking an item closes it, as the
                // check after the click requires.
                detail.getView().findViewById(ResourceIds.share_btn).performClick();
                assertTrue(detail.moreMenu.isShowing());
                detail.moreMenu.findViewById(menuIds[n]).performClick();
                assertTrue(!detail.moreMenu.isShowing());
            }
        });

        // Full screen: the player's share button opens the share panel.
        toFullScreen(detail);
        // Panel ids are listed in the same order as the Item numbering.
        final int[] panelIds = {ResourceIds.to_QZ, ResourceIds.to_QQ, ResourceIds.to_WeChat, ResourceIds.to_Moments,
                ResourceIds.to_Copy, ResourceIds.to_Sina};
        checkTargets(detail, new Item() {
            public void click(int n) {
                // The panel is opened only when not already visible, so the same callback works
                // whether or not an item leaves it open.
                if (detail.sharePanel.getVisibility() != View.VISIBLE)
                    detail.getView().findViewById(ResourceIds.player_share_btn).performClick();
                // Checks the panel's inner container before clicking, so a click never lands on a
                // hidden view.
                assertEquals(View.VISIBLE, detail.sharePanel.findViewById(ResourceIds.fullScreen_share_panel).getVisibility());
                detail.sharePanel.findViewById(panelIds[n]).performClick();
            }
        });
    }
}
