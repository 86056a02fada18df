package com.tencent.mv.module.profile.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.FollowReq;
import GARNERIX.GetVideoDetailReq;
import GARNERIX.GetVideoDetailRsp;
import GARNERIX.LikeVideoReq;
import GARNERIX.Video;

import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import com.tencent.mv.base.ui.BaseHostActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.AppContext;
import com.qq.jce.wup.c;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.common.push.PushManager;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileFragment;
import com.tencent.mv.module.share.qq.QqShareProvider;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.proxy.ProfileProxyImplement;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.net.ServerSocket;
import java.util.ArrayList;

/** My tab: play history, red dots, downloads entry, favorites and follows (against the server stand-in), each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyTabTest.TrackedApp.class)
public class MyTabTest {
    /** Until MvRealApplication is in the build: an application attached to ActivityTracker as the app's own is. */
    public static class TrackedApp extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            ActivityTracker.getInstance().attach(this);
            super.attachBaseContext(base);
        }
    }

    static final int CONTAINER = 0x7f7f0001;
    final ArrayList<Bundle> details = new ArrayList<Bundle>();
    Application app;
    BaseHostActivity host;

    /** The main tab's dispatchEvent part: adds the named fragment on top, as MainTabActivity does. */
    class HostPage implements TabPage {
        public int getCurrentTab() { return 3; }
        public boolean isLoading() { return true; }
        public void dispatchEvent(String name, Bundle paras) {
            Fragment f = Fragment.instantiate(host, name, paras);
            host.getSupportFragmentManager().beginTransaction().add(CONTAINER, f, name).commitNow();
        }
        public void onReselect() { }
        public void onSaveState(Bundle outState) { details.add(outState); }
        public void onNewIntent2(Bundle args) { }
        public void onHide() { }
        public void onShow() { }
        public boolean isSelectable(Context context) { return true; }
    }

    @Before
    public void setUp() {
        // The system's part: a mounted external storage.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new HostInterface() {
            public void logDebug(String string) { }
            public void logInfo(String tag, String message) { }
            public void logError(String tag, String message) { }
            public int getLogLevel() { return 0; }
            public ReportSession getReportSession() { return null; }
        });
        SignProxy.setInstance(new SignProxyImplement());
        ProfileProxyInterface.setInstance(new ProfileProxyImplement());
        ShareProxyInterface.setInstance(new QqShareProvider());
        TabLauncher.setInstance(new HostPage());
        host = Robolectric.buildActivity(BaseHostActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(CONTAINER);
        host.setContentView(container);
    }

    static Video video(long id, String title) {
        Video v = new Video();
        v.videoId = id;
        v.title = title;
        return v;
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    @Test
    public void historyShowsPlayedVideosAndDeletesTheSelectedOne() throws Exception {
        final VideoHistory history = VideoHistory.getInstance();
        history.start();
        waitFor(() -> history.getVideos() != null);
        history.addVideo(video(1, "first"));
        history.addVideo(video(2, "second"));

        ProfileProxyInterface.getInstance().openHistory(host, null);
        ShadowLooper.idleMainLooper();
        HistoryFragment page = (HistoryFragment) host.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        View root = page.getView();
        RecyclerView list = findRecycler(root);
        layout(list);
        assertEquals(2, page.editFragment.applyNavigationMode().size());

        root.findViewById(ProfileViewIds.editBtn).performClick();
        assertEquals(View.VISIBLE, root.findViewById(ProfileViewIds.edit_bottom_bar).getVisibility());
        layout(list);
        // newest first: row 0 is "second"
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        root.findViewById(ProfileViewIds.edit_bottom_bar).findViewById(ProfileViewIds.delete).performClick();
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tencent.mv.view.ViewIds.customButtonContainer);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, history.size());
        assertEquals(1L, history.getVideos().get(0).videoId);
        assertEquals(1, page.editFragment.applyNavigationMode().size());
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    static byte[] starPush() {
        c packet = new c();
        packet.a("utf-8");
        packet.a("title", "t");
        packet.a("alert", "a");
        packet.a("schema", "mvshow://mv/explore");
        packet.a("activeGiftDot", "1");
        packet.a("pushtype", "2");
        packet.a("taskid", Integer.valueOf(1));
        return packet.e();
    }

    @Test
    public void aPushedStarDotShowsOnMyTabAndATapClearsIt() throws Exception {
        MyProfileFragment tab = new MyProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        ShadowLooper.idleMainLooper();
        View dot = tab.getView().findViewById(MainTabViewIds.starsDot);
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(View.VISIBLE, tab.getView().findViewById(MainTabViewIds.loginBtn).getVisibility());

        PushManager.getInstance().onPush(0L, starPush());
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        tab.getView().findViewById(MainTabViewIds.starsLayout).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(0, RedDotManager.getInstance().getStarRedDot());
    }

    @Test
    public void theDownloadsEntryOpensTheDownloadList() throws Exception {
        MyProfileFragment tab = new MyProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, tab).commitNow();
        ShadowLooper.idleMainLooper();
        tab.getView().findViewById(MainTabViewIds.downloadLayout).performClick();
        ShadowLooper.idleMainLooper();
        DownloadListFragment page = (DownloadListFragment) host.getSupportFragmentManager()
                .findFragmentByTag(DownloadListFragment.class.getName());
        assertNotNull(page);
        assertEquals(View.VISIBLE, page.getView().findViewById(ProfileViewIds.blankView).getVisibility());
    }

    /** Another client of the backend (uin 20001) likes videos and a video set. */
    static void likeAsAnotherUser(MvBackend backend, String set, long... ids) {
        LikeVideoReq req = new LikeVideoReq();
        req.videoIdList = new ArrayList<Long>();
        for (long id : ids) req.videoIdList.add(id);
        req.videoSetIdList = new ArrayList<String>();
        req.videoSetIdList.add(set);
        req.isLike = 1;
        c packet = new c();
        packet.a("utf8");
        packet.a("LikeVideo", req);
        assertEquals(0, backend.handle("MVService.Detail.LikeVideo", 20001L, packet.e()).bizCode);
    }

    /** The WNS service bound as the system would, talking to the server stand-in on a free port. */
    WnsStubServer startServer(MvBackend backend) throws Exception {
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        WnsStubServer server = WnsStubServer.start(port, backend);
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + port + "\",\"default\":\"127.0.0.1:" + port + "\"}");
        client.startService();
        NetworkInitializer.init(app);
        // The host has no GL: give MVCoverImageView the texture limit it would read from EGL.
        java.lang.reflect.Field texture = MVCoverImageView.class.getDeclaredField("maxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, 4096);
        return server;
    }

    @Test
    public void followsListTheFollowedArtistsAndTheButtonTogglesTheFollow() throws Exception {
        MvBackend backend = MvBackend.fromShippedData();
        for (long artist : new long[] {101L, 102L}) {
            FollowReq req = new FollowReq();
            req.identify = artist;
            req.userType = 1;
            req.isFollow = 1;
            c packet = new c();
            packet.a("utf8");
            packet.a("Follow", req);
            assertEquals(0, backend.handle("MVService.Profile.Follow", 20001L, packet.e()).bizCode);
        }
        WnsStubServer server = startServer(backend);
        try {
            Bundle args = new Bundle();
            args.putLong("KEY_UID", 20001L);
            ProfileProxyInterface.getInstance().openUserFollow(host, args);
            final UserFollowFragment page = (UserFollowFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(UserFollowFragment.class.getName());
            waitFor(() -> page.followListFragment.onTabUnselected() != null && page.followListFragment.onTabUnselected().size() == 2);
            RecyclerView list = findRecycler(page.followListFragment.getView());
            layout(list);
            GARNERIX.Artist first = page.followListFragment.onTabUnselected().get(0);
            byte before = first.hasFollow;
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(ProfileViewIds.followBtn).performClick();
            assertEquals(before == 1 ? 0 : 1, first.hasFollow);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(ProfileViewIds.followBtn).performClick();
            assertEquals(before, first.hasFollow);
        } finally {
            server.close();
        }
    }

    @Test
    public void favoritesListTheLikedVideosAndBatchUnlikeRemovesTheSelected() throws Exception {
        MvBackend backend = MvBackend.fromShippedData();
        likeAsAnotherUser(backend, "vs2", 1001L, 1002L);
        WnsStubServer server = startServer(backend);
        try {
            Bundle args = new Bundle();
            args.putLong("KEY_UID", 20001L);
            ProfileProxyInterface.getInstance().openProfileLike(host, args);
            final ProfileLikeFragment page = (ProfileLikeFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(ProfileLikeFragment.class.getName());
            waitFor(() -> page.mvEditFragment.applyNavigationMode() != null && page.mvEditFragment.applyNavigationMode().size() == 2);
            assertEquals(2, page.profile.videoCount);

            page.editButton.performClick();
            RecyclerView list = findRecycler(page.mvEditFragment.getView());
            layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            page.getView().findViewById(ProfileViewIds.edit_bottom_bar).findViewById(ProfileViewIds.delete).performClick();
            ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tencent.mv.view.ViewIds.customButtonContainer);
            buttons.getChildAt(buttons.getChildCount() - 1).performClick();
            waitFor(() -> page.profile.videoCount == 1);
            assertEquals(1, page.mvEditFragment.applyNavigationMode().size());

            // the 歌单 tab lists the liked video set
            ((android.support.v4.view.ViewPager) page.getView().findViewById(ProfileViewIds.viewpager)).setCurrentItem(1);
            waitFor(() -> page.albumEditFragment.applyNavigateVisible() != null && page.albumEditFragment.applyNavigateVisible().size() == 1);
            assertEquals("vs2", ((GARNERIX.VideoSet) page.albumEditFragment.applyNavigateVisible().get(0).data).videoSetId);
        } finally {
            server.close();
        }
    }

    @Test
    public void aFinishedDownloadPlaysOfflineAndADeletedOneIsGone() throws Exception {
        MvBackend backend = new MvBackend();
        WnsStubServer server = startServer(backend);
        try {
            GetVideoDetailReq req = new GetVideoDetailReq();
            req.videoId = 1001L;
            c packet = new c();
            packet.a("utf8");
            packet.a("GetVideoDetail", req);
            c answer = new c();
            answer.a("utf8");
            answer.a(backend.handle("MVService.Detail.GetVideoDetail", 0L, packet.e()).busiBuff);
            Video video = ((GetVideoDetailRsp) answer.c("GetVideoDetail")).video;

            // The system's part: free space on the data and external volumes.
            ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 100000, 100000);
            ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
            final MvDownloadManager downloads = MvDownloadManager.getInstance();
            waitFor(() -> downloads.getDownloadingTasks() != null);
            assertEquals(0, downloads.downloadMV(video, video.videoSpecList.get(0).specIndex, null));
            waitFor(() -> downloads.getDownloadedTasks().size() == 1);
            final String file = downloads.getDownloadedTasks().get(0).filePath;
            assertTrue(new java.io.File(file).length() > 0);

            ProfileProxyInterface.getInstance().openDownloadList(host, null);
            DownloadListFragment page = (DownloadListFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(DownloadListFragment.class.getName());
            RecyclerView done = (RecyclerView) page.getView().findViewById(ProfileViewIds.doneList);
            layout(done);
            assertEquals(1, done.getAdapter().getItemCount());
            done.findViewHolderForAdapterPosition(0).itemView.performClick();
            Bundle play = details.get(details.size() - 1);
            assertTrue(play.getBoolean(DetailKeys.LOCAL));
            assertTrue(play.getBoolean(DetailKeys.AUTO_FULL_SCREEN));
            assertEquals(file, play.getString(DetailKeys.VIDEO_URL));

            page.getView().findViewById(ProfileViewIds.editBtn).performClick();
            layout(done);
            done.findViewHolderForAdapterPosition(0).itemView.performClick();
            page.getView().findViewById(ProfileViewIds.del_button).performClick();
            ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.tencent.mv.view.ViewIds.customButtonContainer);
            buttons.getChildAt(buttons.getChildCount() - 1).performClick();
            waitFor(() -> downloads.getDownloadedTasks().isEmpty() && !new java.io.File(file).exists());
            waitFor(() -> done.getAdapter().getItemCount() == 0);
        } finally {
            server.close();
        }
    }

    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
