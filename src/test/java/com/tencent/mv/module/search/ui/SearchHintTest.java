/*
 * Starts the app process, opens search from the start screen and checks that submitting an empty
 * box both fills the box with the hint word and searches it. The hint is asserted only after
 * hotTags() returns, so the hot tags have loaded by then. The search result is read only after
 * waitFor sees a non-empty list.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: an empty search box searches the hint word (the last hot tag). */
@RunWith(RobolectricTestRunner.class)
public class SearchHintTest {
    AppProcess process;

    @After
    public void stop() {
        // process stays null when AppProcess.start() throws, so the check keeps a failed start
        // from adding a NullPointerException on top of the original error.
        if (process != null) process.close();
    }

    @Test
    public void anEmptyBoxSearchesTheHintWord() throws Exception {
        process = AppProcess.start();
        final SearchFromStart page = new SearchFromStart(process);
        page.hotTags();
        assertEquals("STARLINE", page.input.getHint().toString());
        page.search("");
        SearchFromStart.waitFor("results", new AppProcess.Condition() {
            public boolean holds() {
                return page.results().size() > 0;
            }
        });
        assertEquals("STARLINE", page.input.getText().toString());
        assertEquals("STARLINE", page.results().get(0).artist.nameEn);
        // hasCommand looks in the recorded commands, so this proves the empty search went to the
        // server as GetSearchResult.
        assertTrue(process.hasCommand("GetSearchResult"));
    }
}
