/*
 * Runs eleven searches for words that match nothing, goes back to the history view, and checks
 * both the list's rows and the stored SharedPrefsSearchHistory. Each search waits for the empty
 * state that names its word, so the searches are recorded one after another, in order. The later
 * steps build on each other: deleting row 0 shifts the list, clicking the new row 0 searches
 * word9, and the last click on row 9 hits the clear footer.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.search.history.impl.SharedPrefsSearchHistory;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the history keeps the user's last 10 searches, deletes one, searches a row and clears. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void historyKeepsTheLastTenAndClears() throws Exception {
        process = AppProcess.start();
        final SearchFromStart page = new SearchFromStart(process);
        final View root = page.root;
        final TextView blank = (TextView) root.findViewById(ViewIds.blankText);
        // Eleven searches is one more than the ten kept, so word0 drops out: newest first, row 0
        // is word10 and row 9 is word1.
        for (int i = 0; i < 11; i++) {
            final String word = "word" + i;
            page.search(word);
            // Nothing matches: the empty state names the word.
            SearchFromStart.waitFor("empty state", new AppProcess.Condition() {
                public boolean holds() {
                    return blank.isShown() && blank.getText().toString().contains("\"" + word + "\"");
                }
            });
        }
        // Clearing the title bar brings back the recommend container that holds the history list.
        root.findViewById(ViewIds.search_titlebar_clear).performClick();
        SearchFromStart.waitFor("history", new AppProcess.Condition() {
            public boolean holds() {
                return root.findViewById(ViewIds.search_recommend_container).getVisibility() == View.VISIBLE;
            }
        });
        RecyclerView history = (RecyclerView) root.findViewById(ViewIds.search_history);
        // Ten rows and the clear footer, newest first.
        assertEquals(11, history.getAdapter().getItemCount());
        assertEquals("word10", ((TextView) SearchFromStart.row(history, 0).findViewById(ViewIds.search_history_item)).getText().toString());
        assertEquals("word1", ((TextView) SearchFromStart.row(history, 9).findViewById(ViewIds.search_history_item)).getText().toString());
        // A new SharedPrefsSearchHistory reads the stored list, so this checks what was saved and
        // not only what the adapter shows.
        assertEquals(10, new SharedPrefsSearchHistory().getHistory().size());

        // Deleting the newest row leaves nine words plus the footer, which is 10 adapter items.
        SearchFromStart.row(history, 0).findViewById(ViewIds.search_history_delete).performClick();
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals(9, new SharedPrefsSearchHistory().getHistory().size());

        // After the delete, row 0 is word9, and clicking a history row puts its word in the box.
        SearchFromStart.row(history, 0).performClick();
        assertEquals("word9", page.input.getText().toString());

        // The nine words sit at positions 0 to 8, so position 9 is the clear footer. Clicking it
        // empties the adapter, the stored history and the presenter's list.
        SearchFromStart.row(history, 9).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(new SharedPrefsSearchHistory().getHistory().isEmpty());
        assertFalse(page.fragment.searchPresenter.getHistory().contains("word9"));
    }
}
