/*
 * Drives deep links through the booted, signed-in app. Each link is resolved by the package
 * manager, handed to IntentHandleActivity, and what follows is collected as a string. That string
 * lists the fragments newly added to the tab screen and the activities started by the application
 * or the handler, and each assertion compares against it. Some links also wait on the server's
 * command log or on the artist page's text. The field tabs is shared by open and its helpers, so
 * it must be set before the first open.
 */
package com.tencent.mv.common.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** From the app's start: each deep-link path, started as Android starts IntentHandleActivity (as an app or a browser sends it), opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    AppProcess process;
    /**
     * Set by the test before any open call; fragments and detailArguments read its fragment
     * manager, so a null here makes them throw.
     */
    MainTabActivity tabs;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** Starts the link (with the sender's categories) as Android would and returns what it newly opened: fragments in the tabs, started screens. */
    private String open(String link, String... categories) throws Exception {
        // Snapshot before the link, so removeAll below leaves only what the link added; removeAll
        // drops every equal name, so a second fragment of a class already present would not be
        // reported.
        List<String> before = fragments();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String category : categories) intent.addCategory(category);
        // Asserting the resolver's choice checks the manifest's intent filter for this link and
        // these categories, not only that the activity can take the intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(IntentHandleActivity.class.getName(), info.activityInfo.name);
        IntentHandleActivity handler = Robolectric.buildActivity(IntentHandleActivity.class, intent).setup().get();
        // Twelve rounds of 100 ms looper time with 50 ms real sleeps: 1.2 s on the main looper and
        // about 0.6 s of wall time, so replies from background threads can arrive and be posted
        // back.
        for (int k = 0; k < 12; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        List<String> seen = fragments();
        seen.removeAll(before);
        Intent i;
        // Drains both queues until both return null; because of ||, the handler's queue is polled
        // only once the application's queue is empty.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || (i = shadowOf(handler).getNextStartedActivity()) != null)
            if (i.getIntExtra("dialog_type", 0) != 3) seen.add(i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction());
        return seen.toString();
    }

    /**
     * Depth-first search for a shown TextView whose text equals text exactly; a null view fails
     * both instanceof checks and gives false.
     */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private Bundle detailArguments() {
        // Returns the arguments of the first VideoDetailFragment found, or null if there is none,
        // in which case the caller's getString throws.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof VideoDetailFragment) return f.getArguments();
        return null;
    }

    private List<String> fragments() {
        List<String> names = new ArrayList<String>();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f.isAdded()) names.add(f.getClass().getSimpleName());
        return names;
    }

    @Test
    public void eachPathOpensItsScreen() throws Exception {
        process = AppProcess.start();
        tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        assertEquals("[VideoDetailFragment]", open("mvshow://mv/videoset?videosetid=s9&firstvideoid=3&plat=4"));
        assertEquals("s9", detailArguments().getString(DetailKeys.SID));
        assertEquals(3L, detailArguments().getLong(DetailKeys.VID));
        // Command count before the browser link, so the wait below looks only at commands sent
        // after it.
        final int asked = process.commands.size();
        // Nothing new is opened here, so the only sign the link worked is the GetVideoDetail
        // command in the server log.
        assertEquals("[]", open("mvshow://mv/mvdetail?vid=12&plat=4", Intent.CATEGORY_BROWSABLE)); // from a browser: the open detail page takes the video
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return process.commands.subList(asked, process.commands.size()).toString().contains("GetVideoDetail"); }
        }, 5000));
        assertEquals("[com.tencent.mv.SelectTabInHomePage]", open("mvshow://mv/artist?artistid=10x", Intent.CATEGORY_BROWSABLE)); // a mistyped artist id opens no page; the next link still opens
        assertEquals("[ChartFragment]", open("mvshow://mv/charts?chartsid=c1&plat=4"));
        assertEquals("[.web.MVWebViewActivity]", open("mvshow://mv/openweb?url=https%3A%2F%2Fcommunity.example%2Fa.html&plat=4"));
        assertEquals("[.web.MVWebViewActivity]", open("https://portal.example/event.html", Intent.CATEGORY_BROWSABLE));
        assertEquals("[LibraryFragment, com.tencent.mv.SelectTabInHomePage]", open("mvshow://mv/category"));
        assertEquals("[ArtistClassifyFragment, com.tencent.mv.SelectTabInHomePage]", open("mvshow://mv/artistlist"));
        assertEquals("[com.tencent.mv.SelectTabInHomePage]", open("mvshow://mv/explore"));
        assertEquals("[ArtistTabsFragment, com.tencent.mv.SelectTabInHomePage]", open("mvshow://mv/artist?artistid=102", Intent.CATEGORY_BROWSABLE));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() { // the artist page shows the server's artist
            // The fragment is looked up by its class name as tag on each round, so a page added
            // late is still found.
            public boolean holds() { return shows(tabs.getSupportFragmentManager().findFragmentByTag(ArtistTabsFragment.class.getName()).getView(), "周野"); }
        }, 10000));
    }
}
