/*
 * Opens a playing detail page from a chart and works on the header row of its content list. It
 * waits for the artist avatar to draw a server bitmap, then opens the score dialog and checks its
 * play-count bar against the detail reply. It follows the artist and waits for both the server's
 * fan count and the button. Then it drops audio focus, resumes playback and opens the artist page.
 * Each wait is an AppProcess.idleUntil condition polled while the looper runs, and the header row
 * is fetched again where it may have been rebound.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.Artist;
import GARNERIX.VideoRankMessage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.mv.AppProcess;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;
import com.tencent.mv.module.profile.controller.FollowArtistTest;
import com.tencent.mv.view.module.score.ScoreDialog;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.List;

/** From the app's start: the detail header's artist avatar and score dialog, following and opening the artist; audio focus loss pauses. */
@RunWith(RobolectricTestRunner.class)
public class ArtistAndScoreTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void scoreFollowArtistAndFocusLoss() throws Exception {
        process = AppProcess.start();
        // The system's part: the phone has free storage (Robolectric's StatFs reports none, and the image cache then downloads nothing).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000000, 10000000, 10000000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000000, 10000000, 10000000);
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final RecyclerView content = (RecyclerView) detail.getView().findViewById(R.id.content_list);
        // Row 0 of the content list is the header holding the avatar, the score panel and the
        // follow button.
        final View header = VideoSetAndRelatedTest.row(content, 0);

        // The artist's avatar: once the server's picture loads, the header draws it, not the default.
        final TinAvatarImageView avatar = (TinAvatarImageView) header.findViewById(R.id.singer);
        assertTrue("the avatar still draws the default", AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Drawing into a Canvas whose drawBitmap overloads only capture their argument
                // reveals which bitmap the avatar would paint, with no backing bitmap needed.
                final Bitmap[] drawn = new Bitmap[1];
                avatar.draw(new Canvas() {
                    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                        drawn[0] = bitmap;
                    }

                    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                        drawn[0] = bitmap; // (how Robolectric's BitmapDrawable draws)
                    }
                });
                // Holds only when something was drawn and it is not the bitmap of the rounded
                // default drawable; identity is compared, not pixels.
                return drawn[0] != null && drawn[0] != ((BitmapDrawable) avatar.roundedDefault).getBitmap();
            }
        }, 20000));

        // The chart score: the header shows the rank the server gave; its panel opens the score dialog.
        VideoRankMessage rank = detail.detailRsp.rankMessage, prior = detail.detailRsp.priorRankMessage;
        assertNotNull(rank);
        View scorePanel = header.findViewById(R.id.score_panel);
        assertEquals(View.VISIBLE, scorePanel.getVisibility());
        // The rank text is "NO." followed by the number, so rank 3 shows as NO.3.
        assertEquals("NO." + rank.rank, ((TextView) header.findViewById(R.id.currentRank)).getText().toString());
        scorePanel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScoreDialog && dialog.isShowing());
        // entries is private in the bar graph view and is read by reflection; index 1 is the
        // play-count bar.
        Field f = dialog.findViewById(R.id.bargraphView).getClass().getDeclaredField("entries");
        f.setAccessible(true);
        List<BarEntry> bars = (List<BarEntry>) f.get(dialog.findViewById(R.id.bargraphView));
        assertEquals("播放量", bars.get(1).label);
        assertEquals(detail.video.playCount, bars.get(1).secondaryValue);
        // With no prior rank the bar's previous value is 0 and the second name text is gone;
        // otherwise it carries the prior play count and the text shows.
        assertEquals(prior == null ? 0 : prior.playCount, bars.get(1).primaryValue);
        assertEquals(prior == null ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.secondNameText).getVisibility());
        dialog.findViewById(R.id.charts_rule_root).performClick();
        assertFalse(dialog.isShowing());

        // Follow the artist from the header: Follow reaches the server, the button shows it.
        final Artist artist = detail.video.artistList.get(0);
        // The fan count on the server before the follow, so the wait below looks for exactly one
        // more.
        final long fans = FollowArtistTest.server(process, artist.artistId).artist.fansCount;
        assertFalse(header.findViewById(R.id.like_singer).isSelected());
        header.findViewById(R.id.like_singer).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return FollowArtistTest.server(process, artist.artistId).artist.fansCount == fans + 1;
            }
        }, 20000));
        assertTrue(process.hasCommand("Follow"));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Fetched again by adapter position each round, since the header can be rebound
                // after the follow reply; hasFollow of 1 marks the artist object as followed.
                View row = content.findViewHolderForAdapterPosition(0).itemView;
                return row.findViewById(R.id.like_singer).isSelected() && artist.hasFollow == 1;
            }
        }, 5000));

        // Another app takes the audio focus: playback pauses; the player's play button plays again.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener of the page's latest focus request with a transient loss; the pause
        // is checked at once, with no looper run in between.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(MvPlayerManager.getInstance().isPlaying());
        final View play = detail.playerLayout.getPlayBtn();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Visible and not selected is the play button's paused look that the test waits
                // for.
                return play.isShown() && !play.isSelected();
            }
        }, 5000));
        play.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return MvPlayerManager.getInstance().isPlaying();
            }
        }, 20000));

        // The artist panel opens the artist's page.
        VideoSetAndRelatedTest.row(content, 0).findViewById(R.id.artist_panel).performClick();
        final ArtistTabsFragment[] page = new ArtistTabsFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Scanned each round, since the artist page is added to the activity's manager
                // after the click; the last match with a view wins.
                for (Fragment fr : detail.getActivity().getSupportFragmentManager().getFragments())
                    if (fr instanceof ArtistTabsFragment && fr.getView() != null) page[0] = (ArtistTabsFragment) fr;
                return page[0] != null && PlayVideoTest.texts(page[0].getView(), new StringBuilder()).contains(artist.nameCh);
            }
        }, 20000));
        // The page's KEY_AID argument must be the id of the artist followed above.
        assertEquals(artist.artistId, page[0].getArguments().getLong("KEY_AID"));
    }
}
