/*
 * Grows the backend's artist catalogue, then runs three searches on one page. The first returns an
 * artist and a video group, the second is long enough to page, and the third returns a single
 * result of type 1. addEchoArtists must run before the page searches, since it writes into the
 * backend that the running process already serves.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mv.AppProcess;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.backend.MvData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** From the app's start: a search lists the matching artist, user and videos; a long result list pages on. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** Twelve more artists named "Echo NN" in the stand-in's catalogue, enough for two pages. */
    @SuppressWarnings("unchecked")
    static void addEchoArtists(MvBackend backend) throws Exception {
        // The shipped JSON is parsed again and its first artist deep-copied, so each copy keeps
        // every other field of a real artist. The loop changes only the id and the names, giving
        // ids 901 to 912 and names Echo 01 to Echo 12.
        JsonObject json = new JsonParser().parse(new InputStreamReader(
                MvData.class.getResourceAsStream("mv-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray artists = json.getAsJsonArray("artists");
        JsonObject model = artists.get(0).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            JsonObject a = model.deepCopy();
            a.addProperty("id", 900 + i);
            a.addProperty("nameCh", String.format("Echo %02d", i));
            a.addProperty("nameEn", String.format("Echo %02d", i));
            artists.add(a);
        }
        // A second MvBackend built from the enlarged JSON does the parsing. Only its artists map
        // is copied into the live backend, reading the declared field by reflection.
        MvBackend more = new MvBackend(MvData.read(new ByteArrayInputStream(json.toString().getBytes(StandardCharsets.UTF_8))));
        Field field = MvBackend.class.getDeclaredField("artists");
        field.setAccessible(true);
        // putAll runs while holding the backend's monitor, so it cannot overlap any code that
        // synchronizes on the same backend object.
        synchronized (backend) {
            ((Map<Long, Object>) field.get(backend)).putAll((Map<Long, Object>) field.get(more));
        }
    }

    @Test
    public void aSearchListsArtistsAndVideosAndPagesOn() throws Exception {
        process = AppProcess.start();
        addEchoArtists(process.backend);
        final SearchFromStart page = new SearchFromStart(process);
        page.search("林夏");
        page.waitForResults(2);
        assertEquals(0, page.results().get(0).type);
        assertEquals(101, page.results().get(0).artist.artistId);
        assertEquals(2, page.results().get(1).type);
        assertEquals(8, page.results().get(1).videoList.size());

        page.search("echo");
        // The first page holds ten results. Binding row 9 after scrolling to it lets the list load
        // the next page, which brings the total to 12, with Echo 12 last.
        page.waitForResults(10);
        SearchFromStart.row(page.resultList(), 0);
        page.resultList().scrollToPosition(9);
        SearchFromStart.row(page.resultList(), 9);
        page.waitForResults(12);
        assertEquals("Echo 12", page.results().get(11).artist.nameCh);

        page.search("Momo");
        page.waitForResults(1);
        // Type 1 is neither the artist type 0 nor the video type 2 checked above, and its row must
        // show the searched name.
        assertEquals(1, page.results().get(0).type);
        assertTrue(SearchFromStart.shows(SearchFromStart.row(page.resultList(), 0), "Momo"));
    }
}
