/*
 * Likes the video on the detail page opened from the chart, then checks two results. First, the
 * bottom bar's label flips to the liked text once a LikeVideo command has gone out. Second, after
 * switching to the tab at index 3, MyProfileFragment's favorites count reads "1". Both checks poll
 * through AppProcess.idleUntil, because the server round trip and the tab's load complete
 * asynchronously.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MyProfileFragment;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** From the app's start: liking the playing video shows "已收藏" and the My tab's favorites count follows the server. */
@RunWith(RobolectricTestRunner.class)
public class LikeVideoTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void likeShowsInFavorites() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final TextView likeText = (TextView) detail.detailLayout.getBottomBar().findViewById(ResourceIds.like_btn_text);
        assertEquals("收藏", likeText.getText().toString());
        detail.detailLayout.getBottomBar().findViewById(ResourceIds.like_btn).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            // Both must hold together: the command alone could go out before the label updates,
            // and the label alone says nothing about the server.
            public boolean holds() { return process.hasCommand("LikeVideo") && "已收藏".contentEquals(likeText.getText()); }
        }, 20000));

        ((TabLayout) detail.getActivity().findViewById(ViewIds.tabs)).getTabAt(3).select();
        // likeNumView is private, so it is read by reflection; renaming that field makes
        // getDeclaredField throw and fails the test before any polling.
        final Field likeNum = MyProfileFragment.class.getDeclaredField("likeNumView");
        likeNum.setAccessible(true);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The loop returns on the first MyProfileFragment it finds; while that tab's
                // fragment is not yet attached, it falls through to false and polling continues.
                for (Fragment f : detail.getActivity().getSupportFragmentManager().getFragments()) {
                    if (!(f instanceof MyProfileFragment)) continue;
                    try {
                        TextView v = (TextView) likeNum.get(f);
                        // "1" is the single video liked above; a null view means the profile has
                        // not inflated yet, and the poll keeps waiting.
                        return v != null && "1".contentEquals(v.getText());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
                return false;
            }
        }, 20000));
    }
}
