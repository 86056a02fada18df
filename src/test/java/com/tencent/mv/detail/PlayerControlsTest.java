package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.Barrage;
import GARNERIX.VideoSpec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.mvView.LayerBase;
import com.tencent.mv.widget.mvView.MVView;
import com.tencent.mv.widget.mvView.b.EmojiTextSprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * From the app's start: on the detail page the quality choice is saved for the account and used for the next video;
 * the lyrics show the detail's lyric text one line at a time and switch off and on; the barrage button shows and hides the detail's barrage
 * (only the playing video's);
 * the play list's mode button cycles in order / shuffle / repeat one, a row of the list plays its video, and the next
 * video follows the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    static final int LONG = 240000;
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** The system's part: from here on the decoder takes every stream as a 4-minute video. */
    static void longVideos() {
        AppProcess.videosLast(LONG);
    }

    static void waitPlaying(final VideoDetailFragment detail, final long videoId, final String spec) throws InterruptedException {
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                MvPlayerManager p = MvPlayerManager.getInstance();
                return detail.video != null && detail.video.videoId == videoId && p.isPlaying() && p.playUrl != null
                    && p.playUrl.contains("/mv/" + videoId + "_" + spec + ".mp4");
            }
        }, 20000));
    }

    /** The user drags the seek bar to about ms; returns the position the player was sent to. */
    static int seek(VideoDetailFragment detail, int ms) {
        SeekBar bar = detail.playerLayout.getSeeker();
        detail.playerLayout.onStartTrackingTouch(bar);
        bar.setProgress((int) ((long) ms * 1000 / LONG));
        detail.playerLayout.onStopTrackingTouch(bar);
        return (int) (LONG * (bar.getProgress() / 1000f));
    }

    /** Time passes for ms; the compositor draws frames of the video and of the barrage view meanwhile. Returns the texts seen. */
    static List<String> frames(VideoDetailFragment detail, int ms, List<String> subtitles) throws Exception {
        TextureView video = (TextureView) detail.playerLayout.findViewById(R.id.video_view);
        MVView barrage = detail.mvView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));
        List<String> barrages = new ArrayList<String>();
        for (int t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            video.getSurfaceTextureListener().onSurfaceTextureUpdated(video.getSurfaceTexture());
            barrage.draw(canvas);
            String line = detail.playerLayout.getSubTitleVew().getText().toString();
            if (subtitles != null && (subtitles.isEmpty() || !subtitles.get(subtitles.size() - 1).equals(line))) subtitles.add(line);
            Field text = EmojiTextSprite.class.getDeclaredField("text");
            text.setAccessible(true);
            for (Object sprite : sprites(barrage))
                if (sprite instanceof EmojiTextSprite && !barrages.contains(text.get(sprite))) barrages.add((String) text.get(sprite));
        }
        return barrages;
    }

    static List<?> sprites(MVView view) throws Exception {
        Field layers = MVView.class.getDeclaredField("layers");
        layers.setAccessible(true);
        Field elements = LayerBase.class.getDeclaredField("elements");
        elements.setAccessible(true);
        List<Object> all = new ArrayList<Object>();
        for (Object layer : (List<?>) layers.get(view)) all.addAll((List<?>) elements.get(layer));
        return all;
    }

    @Test
    public void controlsChangeWhatPlays() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        longVideos();
        MVPlayerLayout player = detail.playerLayout;
        final long first = detail.video.videoId;

        // Quality: the spec list offers the video's specs; "标清" is saved for this account and its stream plays.
        player.findViewById(R.id.video_spec_container).performClick();
        VideoSpecList specs = player.getSpecSelector();
        assertEquals(View.VISIBLE, specs.getVisibility());
        View low = null;
        for (int i = 0; i < specs.getChildCount(); i++)
            if (specs.getChildAt(i).getTag() instanceof VideoSpec && ((VideoSpec) specs.getChildAt(i).getTag()).specIndex == 0) low = specs.getChildAt(i);
        assertNotNull(low);
        low.performClick();
        assertEquals(View.INVISIBLE, specs.getVisibility());
        assertEquals("标清", ((TextView) player.findViewById(R.id.video_spec)).getText().toString());
        assertEquals(0, AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "").getInt("VideoSpec", -1));
        waitPlaying(detail, first, "0");

        // Next in order: the play list's next video plays, in the saved quality.
        final long second = VideoDetailManager.getInstance().getNextVideo(first).videoId;
        Barrage last = detail.detailRsp.barrageList.get(0);
        player.findViewById(R.id.player_next_btn).performClick();
        waitPlaying(detail, second, "0");

        // Lyrics (on as installed): the line of the detail's lyric text at the position, one at a time.
        Matcher tag = Pattern.compile("\\[(\\d+):(\\d+)\\.\\d+\\]([^\\n]*)").matcher(detail.video.subtitle.get(0));
        assertTrue(tag.find());
        String line1 = tag.group(3);
        assertTrue(tag.find());
        int at2 = (Integer.parseInt(tag.group(1)) * 60 + Integer.parseInt(tag.group(2))) * 1000;
        String line2 = tag.group(3);
        seek(detail, at2 - 1500);
        List<String> shown = new ArrayList<String>();
        frames(detail, 3000, shown);
        assertEquals(line2, shown.get(shown.size() - 1));
        assertTrue(shown.toString(), shown.contains(line1) && shown.indexOf(line1) < shown.indexOf(line2));
        assertEquals(View.VISIBLE, player.getSubTitleVew().getVisibility());
        // The lyric switch turns them off (saved) and on again.
        View lyricSwitch = player.getTopOptPanel().findViewById(R.id.player_lyc_switch);
        lyricSwitch.performClick();
        assertFalse(VideoDetailManager.getInstance().getLycSwitch());
        assertEquals(View.INVISIBLE, player.getSubTitleVew().getVisibility());
        lyricSwitch.performClick();
        assertTrue(VideoDetailManager.getInstance().getLycSwitch());
        assertEquals(View.VISIBLE, player.getSubTitleVew().getVisibility());

        // Barrage: the detail's barrage passes over the picture at its time, the last video's does not; off hides it
        // (saved), on shows it again.
        Barrage b = detail.detailRsp.barrageList.get(0);
        seek(detail, (int) (last.time * 1000) - 1500);
        assertFalse(frames(detail, 3000, null).contains(last.content));
        int at = (int) (b.time * 1000);
        seek(detail, at - 1500);
        assertTrue(frames(detail, 3000, null).contains(b.content));
        View barrageButton = player.findViewById(R.id.barrage);
        barrageButton.performClick();
        assertFalse(VideoDetailManager.getInstance().getBarrageStatus());
        seek(detail, at - 1500);
        assertFalse(frames(detail, 3000, null).contains(b.content));
        barrageButton.performClick();
        assertTrue(VideoDetailManager.getInstance().getBarrageStatus());
        seek(detail, at - 1500);
        assertTrue(frames(detail, 3000, null).contains(b.content));

        // Play modes: the play list's mode button cycles shuffle -> repeat one -> in order, naming each.
        detail.detailLayout.findViewById(R.id.mini_list).performClick();
        Field popupField = VideoDetailFragment.class.getDeclaredField("miniPlaylistPopup");
        popupField.setAccessible(true);
        final PlayListPopup popup = (PlayListPopup) popupField.get(detail);
        assertTrue(popup.isShowing());
        View mode = popup.getContentView().findViewById(R.id.playMode);
        TextView tips = (TextView) popup.getContentView().findViewById(R.id.playModeTips);
        mode.performClick();
        assertEquals("随机播放", tips.getText().toString());
        mode.performClick();
        assertEquals("单曲循环", tips.getText().toString());
        assertEquals(3, VideoDetailManager.getInstance().getPlayMode());

        // A row of the list plays its video (the mode stays); the list closes.
        List<GARNERIX.Video> listed = VideoDetailManager.getInstance().getPlayListByMode(false);
        final int row = listed.get(listed.size() - 1).videoId != second ? listed.size() - 1 : 0;
        final long picked = listed.get(row).videoId;
        RecyclerView rows = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 5000); // the system's part: a layout pass of the popup
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitPlaying(detail, picked, "0");
        assertEquals(3, VideoDetailManager.getInstance().getPlayMode());
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); return !popup.isShowing(); }
        }, 20000));

        // Repeat one: at the end the same video starts again.
        seek(detail, LONG - 1000);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return MvPlayerManager.getInstance().isPlaying() && MvPlayerManager.getInstance().getCurrentPosition() < 5000;
            }
        }, 20000));
        assertEquals(picked, detail.video.videoId);

        // In order, then shuffle: next takes the shuffled order's next video.
        detail.detailLayout.findViewById(R.id.mini_list).performClick();
        mode.performClick();
        assertEquals("顺序播放", tips.getText().toString());
        mode.performClick();
        assertEquals("随机播放", tips.getText().toString());
        popup.getContentView().findViewById(R.id.listClose).performClick();
        assertFalse(popup.isShowing());
        List<?> shuffled = VideoDetailManager.getInstance().getPlayListByMode(true);
        int i = 0;
        while (((GARNERIX.Video) shuffled.get(i)).videoId != picked) i++;
        long third = ((GARNERIX.Video) shuffled.get((i + 1) % shuffled.size())).videoId;
        player.findViewById(R.id.player_next_btn).performClick();
        waitPlaying(detail, third, "0");

        // Calls: an incoming call pauses and its end resumes; paused by the user, an outgoing call's end leaves it paused.
        TelephonyManager phone = (TelephonyManager) detail.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        ShadowLooper.idleMainLooper();
        assertFalse(MvPlayerManager.getInstance().isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "13800138000");
        waitPlaying(detail, third, "0");
        player.getPlayBtn().performClick(); // pause
        assertFalse(MvPlayerManager.getInstance().isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse("the outgoing call's end resumed the video the user paused", MvPlayerManager.getInstance().isPlaying());
    }
}
