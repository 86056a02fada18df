package com.tencent.mv.module.classification.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** From the app's start: explore's MV-library tile, a tag of a category, its page loads more and re-sorts by hot. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCategoryTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Depth-first; view itself is checked first, then children in order, and the first
     * RecyclerView met is returned, or null.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view: the nearest one up the tree that takes clicks. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // Clicks the view the loop stopped at: the first one with a click listener, or the top
        // View of the tree if none has one.
        view.performClick();
    }

    @Test
    public void categoryPagesAndResorts() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // The explore tile's scheme (the server's entrance), dispatched as ExploreItemClickListener does.
        AppContext.getIntentManager().dispatchUrl(tabs, "mvshow://mv/category");
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        View library = tabs.getSupportFragmentManager().findFragmentByTag(LibraryFragment.class.getName()).getView();
        assertTrue(ArtistListFilterTest.shows(library, "曲风"));
        assertTrue(ArtistListFilterTest.shows(library, "流行"));
        tap(ArtistListFilterTest.find(library, "流行"));
        // Runs the tag tap's posted work, so CategoryFragment is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        final CategoryFragment category = (CategoryFragment) tabs.getSupportFragmentManager().findFragmentByTag(CategoryFragment.class.getName());
        assertNotNull(category);
        final LibraryDetailFragment[] detail = new LibraryDetailFragment[1];
        // This wait's result is not asserted; if it runs out, detail[0] stays null and the getView
        // call after it throws.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                for (Fragment f : category.getChildFragmentManager().getFragments()) {
                    // Only a page for tagId 301 whose view exists is taken; if several match, the
                    // last one in the list wins.
                    if (f instanceof LibraryDetailFragment && ((LibraryDetailFragment) f).tag.tagId == 301 && f.getView() != null) detail[0] = (LibraryDetailFragment) f;
                }
                return detail[0] != null;
            }
        }, 5000);
        View page = detail[0].getView();
        // Newest first: the tag's newest MV; ten a page.
        assertTrue(ArtistListFilterTest.shows(page, "霓虹"));
        final RecyclerView rv = list(page);
        // The first page's size; one load-more must add exactly 5, otherwise the wait below times
        // out and fails.
        final int first = rv.getAdapter().getItemCount();
        // The next page is requested by calling canLoadMore on a new LoadMoreListener bound to the
        // page, not by scrolling the list.
        new LoadMoreListener(detail[0]).canLoadMore();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return rv.getAdapter().getItemCount() == first + 5;
            }
        }, 8000));
        tap(ArtistListFilterTest.find(page, "最热"));
        final View shown = page;
        // Most played first: the newest MV (played least) leaves the first page, the most played one leads.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The re-sort must replace the rows, not append to them: the count goes back to
                // first and the earlier leading title no longer shows in the tall layout.
                return !ArtistListFilterTest.shows(shown, "霓虹", 0) && rv.getAdapter().getItemCount() == first;
            }
        }, 8000));
        assertTrue(ArtistListFilterTest.shows(page, "灯火"));
        assertTrue(ArtistListFilterTest.shows(page, "Sunny Step"));
        // sortType is read from the fragment's field; 1 is the value expected after choosing the
        // hot sort.
        assertEquals(1, detail[0].sortType);
        assertTrue(process.hasCommand("GetLibraryDetail"));
    }
}
