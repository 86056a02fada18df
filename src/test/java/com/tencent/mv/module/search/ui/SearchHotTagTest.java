/*
 * Opens search from the start screen, reads the first hot tag and taps it. It then checks the
 * first result's artist id and that the tag became the newest stored history entry. hotTags()
 * returns only once the tags are shown, which is why GetSearchHotTag can be asserted right after
 * it.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: tapping a hot tag searches it and puts it in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotTagTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void aHotTagSearchesIt() throws Exception {
        process = AppProcess.start();
        final SearchFromStart page = new SearchFromStart(process);
        TextView tag = (TextView) page.hotTags().getChildAt(0);
        assertTrue(process.hasCommand("GetSearchHotTag"));
        assertEquals("林夏", tag.getText().toString());
        tag.performClick();
        // This blocks until two results are listed. Reading results() earlier could find the list
        // still empty.
        page.waitForResults(2);
        assertEquals(101, page.results().get(0).artist.artistId);
        assertEquals("林夏", new com.tencent.mv.module.search.history.impl.SharedPrefsSearchHistory().getHistory().getFirst());
    }
}
