/*
 * Opens an artist page from the app's artist list and checks each of its four pager tabs against
 * server data: songs, two albums, an empty contribution ranking, and the profile with similar
 * artists. The static helpers are shared with AlbumPlayTest. find locates a shown TextView by text
 * prefix, and shows lays the tree out again and again while polling for any of several texts. tap
 * clicks the nearest ancestor that takes clicks, and openArtist goes from a fresh tabs screen
 * through an mvshow URL to the artist's fragment.
 */
package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.presenter.ArtistClassifyFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** From the app's start: an artist opened from the artist list; each of the four tabs shows the server's data. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTabsTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    static View find(View view, String text) {
        // Matching is by prefix and only on shown views. So 林夏 also matches 林夏同名专辑, while text on
        // hidden views is skipped; the first match in depth-first order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(final View root, final String... texts) throws InterruptedException {
        return AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // On each poll the tree is measured and laid out at a fixed 1080 by 6000 px, so
                // lists bind rows far down the page and find can reach them.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 6000);
                // Returns true as soon as any one of the texts is found, not only when all of them
                // are.
                for (String text : texts) if (find(root, text) != null) return true;
                return false;
            }
        }, 8000);
    }

    /** Taps the view: the nearest one up the tree that takes clicks. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // If no view up the tree has a listener, the loop stops at the top view and clicks that.
        view.performClick();
    }

    /** Explore's artist-list tile, then the artist's row: the artist page. */
    static Fragment openArtist(AppProcess process, String name) throws InterruptedException {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // The artist list is reached through the app's URL dispatch instead of by tapping through
        // the Explore screen.
        AppContext.getIntentManager().dispatchUrl(tabs, "mvshow://mv/artistlist");
        // The 100 ms idle lets the dispatched fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        View list = tabs.getSupportFragmentManager().findFragmentByTag(ArtistClassifyFragment.class.getName()).getView();
        assertTrue(shows(list, name));
        tap(find(list, name));
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentByTag(ArtistTabsFragment.class.getName());
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        process = AppProcess.start();
        Fragment page = openArtist(process, "林夏");
        View root = page.getView();
        ViewPager pager = (ViewPager) root.findViewById(ViewIds.viewpager);
        assertTrue(shows(root, "林夏"));
        // Any one of these five song titles is enough to pass.
        assertTrue(shows(root, "晚风", "灯火", "远方", "回信", "夏至"));
        pager.setCurrentItem(1);
        assertTrue(shows(root, "林夏同名专辑"));
        assertTrue(shows(root, "林夏 第二张专辑"));
        pager.setCurrentItem(2);
        // No one has sent this artist's MVs stars yet: the server's ranking is empty.
        assertTrue(shows(root, "暂无贡献榜"));
        pager.setCurrentItem(3);
        assertTrue(shows(root, "内地创作型女歌手"));
        assertTrue(shows(root, "相似艺人"));
        assertTrue(shows(root, "周野"));
        assertTrue(process.hasCommand("GetArtistProfile"));
    }
}
