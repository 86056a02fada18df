package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.base.ui.BaseHostActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.homepage.callback.HomepageFragment;
import com.tencent.mv.module.maintab.RecommendFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.view.module.homepage.vm.impl.AutoScrollGallery;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.HomePageAdapter;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import GARNERIX.Banner;
import GARNERIX.Feed;


/**
 * The home tab (recommend feed) and the explore tab against the WNS server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeTabsTest {
    WnsStubServer server;
    AppCompatActivity activity;

    public static class Host extends BaseHostActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppGlobals.initialize(RuntimeEnvironment.getApplication(), new HostInterface() {
            public void logDebug(String string) {
            }

            public void logInfo(String tag, String message) {
            }

            public void logError(String tag, String message) {
            }

            public int getLogLevel() {
                return 0;
            }

            public ReportSession getReportSession() {
                return null;
            }
        });
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        // The host has no GL: give the cover views the texture limit they would read from EGL.
        for (Class<?> cover : new Class<?>[]{MVCoverImageView.class, CoverImageView.class}) {
            java.lang.reflect.Field texture = cover.getDeclaredField("maxTextureSize");
            texture.setAccessible(true);
            texture.setInt(null, 4096);
        }
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        server = WnsStubServer.start(0, MvBackend.fromShippedData());
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WnsMain.class), binder);
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + server.getPort() + "\",\"default\":\"127.0.0.1:" + server.getPort() + "\"}");
        client.startService();
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private <F extends Fragment> F show(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        return fragment;
    }

    /** Idles the main looper until the fragment's list holds more than min items or 20 s pass. */
    private RecyclerView.Adapter waitForItems(View root, int min) throws InterruptedException {
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = find(root, RecyclerView.class);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > min) break;
            Thread.sleep(20);
        }
        assertNotNull(list);
        return list.getAdapter();
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void feedShowsFirstPageAndRefreshAddsNewer() throws Exception {
        RecommendFragment fragment = show(new RecommendFragment());
        RecyclerView.Adapter adapter = waitForItems(fragment.getView(), 0);
        int first = adapter.getItemCount();
        assertTrue(first > 0);
        find(fragment.getView(), SwipeToLoadLayout.class).setRefreshing(true);
        adapter = waitForItems(fragment.getView(), first);
        assertTrue(adapter.getItemCount() > first);
        int refreshed = adapter.getItemCount();
        assertTrue(scrollToEndUntilMore(fragment.getView(), refreshed) > refreshed + 1);
    }

    /** Scrolls the list row by row to its end (which asks for the next page) until it holds more than count items. */
    private int scrollToEndUntilMore(View root, int count) throws InterruptedException {
        RecyclerView list = find(root, RecyclerView.class);
        long end = System.currentTimeMillis() + 20000;
        for (int i = 0; list.getAdapter().getItemCount() <= count + 1 && System.currentTimeMillis() < end; ) {
            list.scrollToPosition(Math.min(i++, list.getAdapter().getItemCount() - 1));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return list.getAdapter().getItemCount();
    }

    /** The main tab's part: records what the feed and explore pages ask it to open. */
    static class RecordingTabs implements TabPage {
        final ArrayList<Bundle> floatLayer = new ArrayList<>();
        final ArrayList<Bundle> details = new ArrayList<>();

        public int getCurrentTab() {
            return 0;
        }

        public boolean isLoading() {
            return false;
        }

        public void dispatchEvent(String name, Bundle paras) {
        }

        public void onReselect() {
        }

        public void onSaveState(Bundle outState) {
            details.add(outState);
        }

        public void onNewIntent2(Bundle args) {
            floatLayer.add(args);
        }

        public void onHide() {
        }

        public void onShow() {
        }

        public boolean isSelectable(Context context) {
            return true;
        }
    }

    @Test
    public void feedItemOpensTheFloatLayerOrTheDetail() throws Exception {
        RecordingTabs tabs = new RecordingTabs();
        TabLauncher.setInstance(tabs);
        RecommendFragment fragment = show(new RecommendFragment());
        RecyclerView.Adapter adapter = waitForItems(fragment.getView(), 0);
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) adapter).getAdapter();
        for (int i = 0; i < feeds.getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Feed feed = feeds.getData().get(i).feed;
            if (feed.type == 0) {
                Bundle b = tabs.floatLayer.get(tabs.floatLayer.size() - 1);
                assertEquals(feed.video.videoId, b.getLong(DetailKeys.KEY_AID));
                assertEquals(feed.recommendType, b.getString(DetailKeys.KEY_TAB));
            } else {
                Bundle b = tabs.details.get(tabs.details.size() - 1);
                assertEquals(feed.videoSet.videoSetId, b.getString(DetailKeys.SID));
            }
        }
        assertTrue(tabs.floatLayer.size() + tabs.details.size() == feeds.getItemCount());
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        final ArrayList<String> urls = new ArrayList<>();
        WebProxyInterface.setInstance(new WebProxyInterface() {
            public void openUrl(Context context, String url) {
                urls.add(url);
            }

            public void openUrl(Context context, String url, Bundle bundle) {
                urls.add(url);
            }
        });
        ExploreFragment fragment = show(new ExploreFragment());
        waitForItems(fragment.getView(), 1);
        AutoScrollGallery gallery = find(fragment.getView(), AutoScrollGallery.class);
        assertNotNull(gallery);
        for (int i = 0; i < gallery.getAdapter().getCount() && urls.isEmpty(); i++) {
            Banner banner = (Banner) gallery.getAdapter().getItem(i);
            if (banner.action != null && banner.action.type == 1) {
                gallery.performItemClick(null, i, i);
                assertEquals(banner.action.scheme.webURL.trim(), urls.get(0));
            }
        }
        assertEquals(1, urls.size());
    }

    @Test
    public void failedFeedShowsBlankViewAndRetryRecovers() throws Exception {
        int port = server.getPort();
        server.close();
        RecommendFragment fragment = show(new RecommendFragment());
        BlankView blank = find(fragment.getView(), BlankView.class);
        long end = System.currentTimeMillis() + 20000;
        while (blank.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, blank.getVisibility());
        server = WnsStubServer.start(port, MvBackend.fromShippedData());
        blank.findViewById(com.tencent.mv.common.ViewIds.blank).performClick();
        assertTrue(waitForItems(fragment.getView(), 0).getItemCount() > 0);
    }

    @Test
    public void exploreShowsSectionsAndGroupPage() throws Exception {
        ExploreFragment fragment = show(new ExploreFragment());
        RecyclerView.Adapter adapter = waitForItems(fragment.getView(), 1);
        assertTrue(adapter.getItemCount() > 1);

        // A group title opens its page with the group's areas, as ExploreItemClickListener does.
        HomePageAdapter groups = (HomePageAdapter) ((HeaderFooterAdapter) adapter).getAdapter();
        VideoGroupData data = null;
        for (int i = 0; i < groups.getItemCount() && data == null; i++) {
            VideoGroupData d = groups.getGroup(i);
            if (d.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO && d.mTagList != null && !d.mTagList.isEmpty()) data = d;
        }
        assertNotNull(data);
        Bundle args = new Bundle();
        args.putInt("GROUP_ID", data.mGroupId);
        args.putString("GROUP_NAME", data.mTitle);
        args.putInt("VIDEO_GROUP_TYPE", data.mType);
        args.putSerializable("AREA_LIST", data.mTagList);
        HomepageFragment group = new HomepageFragment();
        group.setArguments(args);
        show(group);
        layout(group.getView());
        int first = waitForItems(group.getView(), 0).getItemCount();
        assertTrue(first > 0);
        assertTrue(scrollToEndUntilMore(group.getView(), first) > first + 1);
    }
}
