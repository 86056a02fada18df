/*
 * Types a prefix without submitting it and waits until the association list shows exactly two
 * suggestions: one artist row and one video row. It then taps the video suggestion. Setting the
 * text alone sends the request, since GetSearchAssociation is then found among the recorded
 * commands. The tapped suggestion's text becomes the box's text, and its search returns one video
 * result of type 2.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: a typed prefix gets the stand-in's artist and video suggestions; a suggestion searches it. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void suggestionsForATypedPrefixComeFromTheServer() throws Exception {
        process = AppProcess.start();
        final SearchFromStart page = new SearchFromStart(process);
        page.input.setText("周野");
        final RecyclerView list = (RecyclerView) page.root.findViewById(ViewIds.search_association_container);
        SearchFromStart.waitFor("suggestions", new AppProcess.Condition() {
            public boolean holds() {
                return list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2;
            }
        });
        assertTrue(process.hasCommand("GetSearchAssociation"));
        // The two rows use different item views: row 0 reads search_association_artist_item and
        // row 1 reads search_association_item, so the artist suggestion is listed first.
        assertEquals("周野", ((TextView) SearchFromStart.row(list, 0).findViewById(ViewIds.search_association_artist_item)).getText().toString());
        assertEquals("白昼 (feat. 周野)", ((TextView) SearchFromStart.row(list, 1).findViewById(ViewIds.search_association_item)).getText().toString());
        SearchFromStart.row(list, 1).performClick();
        page.waitForResults(1);
        assertEquals("白昼 (feat. 周野)", page.input.getText().toString());
        assertEquals(2, page.results().get(0).type);
    }
}
