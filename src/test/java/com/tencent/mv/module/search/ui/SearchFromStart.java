/*
 * Builds the main activity after sign-in, taps the home search box, and keeps the search page's
 * fragment, root view and query box for tests to drive. Every wait goes through waitFor. waitFor
 * moves the main looper's clock 20 ms forward before each check and fails after 30 seconds of real
 * time, so delayed main-thread work such as the box's typing delay gets to run. Tests type with
 * search(), then read results through resultList() and results(). results() unwraps the header and
 * footer adapter to reach the search result adapter underneath. shows() and row() are view checks
 * that need no page state.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.SearchResult;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.search.vm.impl.searchresult.SearchResultAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.taggroup.TagGroup;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

/** The search page reached from the app's start: signed in with QQ, the home search box opens it. */
final class SearchFromStart {
    /**
     * All fields are set once in the constructor to the page opened there, so every method reads
     * the same views for the object's life.
     */
    final AppProcess process;
    final MainTabActivity tabs;
    final SearchFragment fragment;
    final View root;
    final EditText input;

    SearchFromStart(AppProcess process) throws Exception {
        this.process = process;
        // Builds the activity from the intent that sign-in returns, so the app starts signed in.
        tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        tabs.findViewById(ViewIds.toolbar_search_text).performClick();
        final String tag = SearchFragment.class.getName();
        // The page is added asynchronously and is found under the fragment's class name as its
        // tag.
        waitFor("search page", new AppProcess.Condition() {
            public boolean holds() {
                return tabs.getSupportFragmentManager().findFragmentByTag(tag) != null;
            }
        });
        fragment = (SearchFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag);
        root = fragment.getView();
        assertNotNull(root);
        input = (EditText) root.findViewById(ViewIds.toolbar_search);
    }

    /** Like AppProcess.idleUntil, but the main looper's clock moves on too (the box's typing delay). */
    static void waitFor(String what, AppProcess.Condition condition) throws InterruptedException {
        // The deadline uses wall-clock time, not looper time, because the looper clock is moved
        // forward on every pass.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs main-looper tasks due within the next 20 ms of looper time before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) return;
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // A real sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
    }

    RecyclerView resultList() {
        return ((SwipeRecyclerView) root.findViewById(ViewIds.search_result_container)).getRecyclerView();
    }

    ArrayList<SearchResult> results() {
        // Unwraps two adapters: the list's adapter is a HeaderFooterAdapter, and its inner adapter
        // holds the results.
        return ((SearchResultAdapter) ((HeaderFooterAdapter) resultList().getAdapter()).getAdapter()).getResults();
    }

    void waitForResults(final int count) throws InterruptedException {
        waitFor(count + " results", new AppProcess.Condition() {
            public boolean holds() {
                // Requires the results container to be visible as well as the count to match, so a
                // list behind a hidden container does not count.
                return root.findViewById(ViewIds.search_result_container).getVisibility() == View.VISIBLE
                        && results().size() == count;
            }
        });
    }

    /** Types the words and presses the keyboard's search key. */
    void search(String words) {
        input.setText(words);
        // Calls the editor action directly with the search action, as the keyboard's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    TagGroup hotTags() throws InterruptedException {
        final TagGroup tags = (TagGroup) root.findViewById(ViewIds.search_recommend);
        waitFor("hot tags", new AppProcess.Condition() {
            public boolean holds() {
                // Waits for exactly five tags; any other number never satisfies the wait, and it
                // times out.
                return tags.getChildCount() == 5;
            }
        });
        return tags;
    }

    /** Whether a shown text of the view (or of a view inside it) is the given text. */
    static boolean shows(View view, String text) {
        // A null or non-visible view shows nothing, and its children are not searched.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static View row(RecyclerView list, int position) {
        // A 4000-pixel-tall layout gives holders to the rows that fit. A position without a holder
        // after layout makes the next line throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
