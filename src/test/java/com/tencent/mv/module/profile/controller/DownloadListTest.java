package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.GetVideoDetailReq;
import GARNERIX.GetVideoDetailRsp;
import GARNERIX.Video;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.detail.MvPlayerManager;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * From the app's start: a finished download puts a dot on My tab 下载 that the tap clears; the download is
 * listed there, plays offline, and once deleted is gone with its file. A paused download: "全部开始" asks first on
 * mobile data with "download only on Wi-Fi" on (as installed), and on Wi-Fi downloads it without a question.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** Whether the app has started the mobile-data question (the global dialog's type 5) since the last call. */
    static boolean asked() {
        boolean asked = false;
        for (android.content.Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            asked |= i.getIntExtra("dialog_type", 0) == 5;
        return asked;
    }

    @Test
    public void aFinishedDownloadPlaysOfflineADeletedOneIsGoneAndAPausedOneStartsAsTheNetworkAllows() throws Exception {
        process = AppProcess.start();
        AppProcess.videosLast(5000);
        // The system's part: the external storage gets mounted (and the system says so).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_MOUNTED,
                android.net.Uri.fromFile(Environment.getExternalStorageDirectory())));
        android.content.Intent next = process.signInWithQq();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();

        // The video as the server describes it; its download starts as the detail page's download dialog starts it.
        GetVideoDetailReq req = new GetVideoDetailReq();
        req.videoId = 1001L;
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf8");
        packet.put("GetVideoDetail", req);
        UniPacket answer = new UniPacket();
        answer.setEncodeName("utf8");
        answer.decode(process.backend.handle("MVService.Detail.GetVideoDetail", AppContext.getLoginHelper().getUid(), packet.encode()).busiBuff);
        Video video = ((GetVideoDetailRsp) answer.get("GetVideoDetail")).video;
        final MvDownloadManager downloads = MvDownloadManager.getInstance();
        // The system's part: free space on the volumes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000000, 10000000, 10000000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000000, 10000000, 10000000);
        assertEquals(0, downloads.downloadMV(video, video.videoSpecList.get(0).specIndex, null));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return downloads.getDownloadedTasks().size() == 1;
            }
        }, 30000));
        final String file = downloads.getDownloadedTasks().get(0).filePath;
        assertTrue(new File(file).length() > 0);
        assertTrue(process.hasCommand("UpdateVKey"));

        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return RedDotManager.getInstance().getDownloadRedDot() != 0;
            }
        }, 10000));
        ((TabLayout) tabs.findViewById(ViewIds.tabs)).getTabAt(3).select();
        final android.view.View dot = tabs.findViewById(MainTabViewIds.downloadDot);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return dot.getVisibility() == android.view.View.VISIBLE;
            }
        }, 5000));
        tabs.findViewById(MainTabViewIds.downloadLayout).performClick();
        assertEquals(android.view.View.GONE, dot.getVisibility());
        assertEquals(0, RedDotManager.getInstance().getDownloadRedDot());
        final DownloadListFragment[] page = new DownloadListFragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                page[0] = (DownloadListFragment) tabs.getSupportFragmentManager().findFragmentByTag(DownloadListFragment.class.getName());
                return page[0] != null && page[0].getView() != null;
            }
        }, 20000));
        final RecyclerView done = (RecyclerView) page[0].getView().findViewById(ProfileViewIds.doneList);
        MyTabJobs.layout(done);
        assertEquals(1, done.getAdapter().getItemCount());
        AppProcess.print("downloads", tabs);

        // The finished row plays the file offline in the detail page.
        done.findViewHolderForAdapterPosition(0).itemView.performClick();
        final Fragment[] detail = new Fragment[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                detail[0] = tabs.getSupportFragmentManager().findFragmentByTag(VideoDetailFragment.class.getName());
                return detail[0] != null;
            }
        }, 20000));
        // The system's part: the compositor hands the player view its surface; the player plays the file.
        android.view.TextureView view = com.tencent.mv.detail.PlayVideoTest.find(detail[0].getView(), android.view.TextureView.class);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1280, 720);
        final java.lang.reflect.Field url = MvPlayerManager.class.getDeclaredField("playUrl");
        url.setAccessible(true);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                try {
                    return MvPlayerManager.getInstance().isPlaying() && file.equals(url.get(MvPlayerManager.getInstance()));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }, 20000));

        // Edit, select and delete: the task and its file are gone, the list is empty.
        page[0].getView().findViewById(ProfileViewIds.editBtn).performClick();
        MyTabJobs.layout(done);
        done.findViewHolderForAdapterPosition(0).itemView.performClick();
        page[0].getView().findViewById(ProfileViewIds.del_button).performClick();
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.customButtonContainer);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return downloads.getDownloadedTasks().isEmpty() && !new File(file).exists() && done.getAdapter().getItemCount() == 0;
            }
        }, 20000));

        // The same video again, paused before the server has signed its url (the backend answers under its lock, held here).
        answer.decode(process.backend.handle("MVService.Detail.GetVideoDetail", AppContext.getLoginHelper().getUid(), packet.encode()).busiBuff);
        video = ((GetVideoDetailRsp) answer.get("GetVideoDetail")).video;
        final android.view.View bar = page[0].getView().findViewById(ProfileViewIds.doingLayout);
        final TextView label = (TextView) page[0].getView().findViewById(ProfileViewIds.doingNum);
        synchronized (process.backend) {
            assertEquals(0, downloads.downloadMV(video, video.videoSpecList.get(0).specIndex, null));
            assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
                public boolean holds() { return bar.isShown() && "全部暂停(1)".equals(label.getText().toString()); }
            }, 10000));
            bar.performClick();
        }
        assertEquals("全部开始(1)", label.getText().toString());
        asked();
        // On mobile data "全部开始" asks; on Wi-Fi it downloads without a question.
        AppProcess.network(ConnectivityManager.TYPE_MOBILE);
        bar.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return asked(); }
        }, 10000));
        AppProcess.network(ConnectivityManager.TYPE_WIFI);
        bar.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return downloads.getDownloadedTasks().size() == 1; }
        }, 30000));
        assertFalse(asked());
    }
}
