package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.MvPlayerManager;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.chart.ChartFragment2;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** From the app's start: a played chart video is in the play history (home history button); deleting it there removes it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void aPlayedVideoIsInTheHistoryAndDeletingItRemovesIt() throws Exception {
        process = AppProcess.start();
        // The system's part: the decoder takes any stream as a 5 s video.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(5000, 0);
            }
        });
        android.content.Intent next = process.signInWithQq();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(2).select();
        final RecyclerView[] charts = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                for (Fragment f : tabs.getSupportFragmentManager().getFragments())
                    if (f instanceof ChartFragment2 && f.getView() != null) charts[0] = find(f.getView(), RecyclerView.class);
                return charts[0] != null && charts[0].getAdapter() != null && charts[0].getAdapter().getItemCount() > 2;
            }
        }, 20000));
        charts[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        final String tag = VideoDetailFragment.class.getName();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return tabs.getSupportFragmentManager().findFragmentByTag(tag) != null && process.hasCommand("GetVideoDetail");
            }
        }, 20000));
        Fragment detail = tabs.getSupportFragmentManager().findFragmentByTag(tag);
        // The system's part: the compositor hands the player view its surface and then the frames drawn on it.
        final TextureView.SurfaceTextureListener surface = find(detail.getView(), TextureView.class).getSurfaceTextureListener();
        final SurfaceTexture texture = new SurfaceTexture(0);
        surface.onSurfaceTextureAvailable(texture, 1280, 720);
        final VideoHistory history = VideoHistory.getInstance();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                if (MvPlayerManager.getInstance().isPlaying()) surface.onSurfaceTextureUpdated(texture);
                return history.size() == 1;
            }
        }, 20000));
        final String played = history.getVideos().get(0).title;

        tabs.findViewById(ViewIds.btn_history).performClick();
        final HistoryFragment[] page = new HistoryFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (HistoryFragment) tabs.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
                return page[0] != null && page[0].editFragment != null && page[0].editFragment.applyNavigationMode() != null
                        && page[0].editFragment.applyNavigationMode().size() == 1;
            }
        }, 20000));
        View root = page[0].getView();
        RecyclerView list = MyTabJobs.findRecycler(root);
        MyTabJobs.layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        AppProcess.print("history", tabs);

        root.findViewById(ProfileViewIds.editBtn).performClick();
        MyTabJobs.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.findViewById(ProfileViewIds.edit_bottom_bar).findViewById(ProfileViewIds.delete).performClick();
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.customButtonContainer);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return history.size() == 0 && page[0].editFragment.applyNavigationMode().isEmpty();
            }
        }, 20000));
        System.out.println("[deleted] " + played);
    }
}
