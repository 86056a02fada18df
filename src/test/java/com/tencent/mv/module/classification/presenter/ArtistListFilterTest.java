package com.tencent.mv.module.classification.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** From the app's start: explore's artist-list tile opens the artist list (artists with their MVs); an area filter narrows it. */
@RunWith(RobolectricTestRunner.class)
public class ArtistListFilterTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Depth-first search for a TextView whose text starts with text, returning the first match in
     * child order; unlike ChartListTest.texts, it ignores visibility.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the screen out (a tall one) and looks for the text. */
    static boolean shows(View root, String text, int unused) {
        // Laying out at 1080 by 6000 lets lists bind as many rows as fit that height, so rows past
        // a normal screen are found too; the int only tells this overload apart from shows(View,
        // String) and is ignored.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return find(root, text) != null;
    }

    /**
     * Lays out and searches again on each check until the text appears; returns false if 8000
     * passes first.
     */
    static boolean shows(final View root, final String text) throws InterruptedException {
        return AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return shows(root, text, 0);
            }
        }, 8000);
    }

    @Test
    public void areaFilterNarrowsTheList() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // The explore tile's scheme (the server's entrance), dispatched as ExploreItemClickListener does.
        AppContext.getIntentManager().dispatchUrl(tabs, "mvshow://mv/artistlist");
        // Runs 100 ms of main-looper work so the fragment the URL opens is added before the lookup
        // by its class-name tag.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        ArtistClassifyFragment page = (ArtistClassifyFragment) tabs.getSupportFragmentManager().findFragmentByTag(ArtistClassifyFragment.class.getName());
        View root = page.getView();
        assertTrue(shows(root, "林夏"));
        assertTrue(shows(root, "日韩"));
        find(root, "日韩").performClick();
        assertTrue(shows(root, "美咲"));
        // Each artist's row carries its MVs.
        assertTrue(shows(root, "Sunny Step"));
        // Uses find directly, without a new layout or a wait, right after the filtered list was
        // laid out and searched.
        assertNull(find(root, "林夏"));
        // adapter is read straight from the fragment's field; the filtered area must leave exactly
        // 2 items.
        assertEquals(2, page.adapter.getItemCount());
        assertTrue(process.hasCommand("GetArtistList"));
    }
}
