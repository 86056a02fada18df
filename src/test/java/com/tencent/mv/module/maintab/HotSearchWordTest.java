/*
 * Starts the app process, signs in with QQ and opens the tabs screen. It then reads the first
 * entry of MvData's private hotTags array by reflection and waits until the toolbar search box
 * shows that word. Finally it checks that a GetSearchHotTag command reached the server and that
 * the box still holds the word.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.stub.backend.MvData;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** From the app's start: the tabs' search box shows the server's first topped hot search word (GetSearchHotTag, type 1). */
@RunWith(RobolectricTestRunner.class)
public class HotSearchWordTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void hotWordAppearsInTheSearchBox() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final TextView box = (TextView) tabs.findViewById(ViewIds.toolbar_search_text);
        // The stand-in's hot words; the first two are topped (type 1).
        Field hot = MvData.class.getDeclaredField("hotTags");
        // The field is private, so access must be opened before get reads it; without this call
        // get throws IllegalAccessException.
        hot.setAccessible(true);
        final String first = ((String[]) hot.get(MvData.shipped()))[0];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // contentEquals compares against the CharSequence as it is, so the check works
                // whether the box holds a String or a styled text.
                return first.contentEquals(box.getText());
            }
        }, 20000));
        assertTrue(process.hasCommand("GetSearchHotTag"));
        assertEquals(first, box.getText().toString());
    }
}
