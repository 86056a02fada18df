/*
 * Starts the app process, signs in, then opens each wrapper activity in turn through host, passing
 * the extras its route supplies. For each one it checks that the listed texts appear, that the
 * activity's content slot holds a shown instance of the expected fragment, and that no further
 * screen was launched. Sign-in comes first, and host tolerates the upgrade pop-up that sign-in's
 * check may queue. The network-info screen is checked last by its texts alone, with no fragment
 * check.
 */
package com.tencent.mv.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.mv.AppProcess;
import com.tencent.mv.base.ui.TinContainerActivity;
import com.tencent.mv.banner.ui.NetworkInfoActivity;
import com.tencent.mv.detail.MVDetailActivity;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.classification.presenter.ArtistClassifyActivity;
import com.tencent.mv.module.classification.presenter.ArtistClassifyFragment;
import com.tencent.mv.module.classification.presenter.CategoryFragment;
import com.tencent.mv.module.collection.presenter.FavoritesEditFragment;
import com.tencent.mv.module.collection.presenter.FavoritesManageFragment;
import com.tencent.mv.module.collection.presenter.MVEditFavoritesActivity;
import com.tencent.mv.module.collection.presenter.MVFavoritesManageActivity;
import com.tencent.mv.module.homepage.callback.HomepageFragment;
import com.tencent.mv.module.homepage.presenter.MVGroupDetailActivity;
import com.tencent.mv.module.mvlibrary.ui.MVLibraryDetailTabActivity;
import com.tencent.mv.module.profile.controller.ArtistMvFragment;
import com.tencent.mv.module.profile.controller.DownloadActivity;
import com.tencent.mv.module.profile.controller.DownloadListFragment;
import com.tencent.mv.module.profile.controller.HistoryFragment;
import com.tencent.mv.module.profile.controller.MVArtistMVListActivity;
import com.tencent.mv.module.profile.controller.MVHistoryActivity;
import com.tencent.mv.module.profile.controller.MVLikeActivity;
import com.tencent.mv.module.profile.controller.MVMyFollowActivity;
import com.tencent.mv.module.profile.controller.ProfileLikeFragment;
import com.tencent.mv.module.profile.controller.UserFollowFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.setting.SettingActivity;
import com.tencent.mv.setting.SettingFragment;
import com.tencent.mv.support.ui.SupportActivity;
import com.tencent.mv.widget.GlobalActivityDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import GARNERIX.Category;
import GARNERIX.Tag;

/**
 * From the app's start: each fragment-hosting wrapper screen, opened with the extras the app's
 * routes put in, hosts its fragment, which shows the server's data or its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperScreensTest {
    /**
     * Kept in a field so stop can close it after every test, even when an assertion failed.
     */
    AppProcess process;

    @After
    public void stop() {
        // Skipped when AppProcess.start threw before the field was set.
        if (process != null) process.close();
    }

    @Test
    public void eachWrapperHostsItsFragment() throws Exception {
        process = AppProcess.start();
        process.signInWithQq();
        Bundle artist = new Bundle();
        // The artist screen reads its id from KEY_AID; the expected texts are what the server
        // gives for artist 101.
        artist.putLong("KEY_AID", 101);
        host(MVArtistMVListActivity.class, ArtistMvFragment.class, artist, "回信", "远方");
        // Screens given null extras are opened with a bare intent, since host adds extras only
        // when some are passed.
        host(MVHistoryActivity.class, HistoryFragment.class, null, "播放历史");
        host(MVLikeActivity.class, ProfileLikeFragment.class, null, "收藏");
        host(MVMyFollowActivity.class, UserFollowFragment.class, null, "关注");
        host(DownloadActivity.class, DownloadListFragment.class, null, "我的下载");
        Bundle category = new Bundle();
        // The category screen takes a whole Category serialized under CATEGORY: a host tag with id
        // 300 and a one-item tag list with id 301. That item's title is also one of the texts the
        // page must show.
        Category c = new Category();
        c.tagHost = new Tag();
        c.tagHost.tagId = 300;
        c.tagHost.title = "曲风";
        c.tagList = new ArrayList<Tag>();
        Tag pop = new Tag();
        pop.tagId = 301;
        pop.title = "流行";
        c.tagList.add(pop);
        category.putSerializable("CATEGORY", c);
        host(MVLibraryDetailTabActivity.class, CategoryFragment.class, category, "流行", "霓虹");
        Bundle group = new Bundle();
        // The group screen needs both an int id and a name, and the name is also expected among
        // the shown texts.
        group.putInt("GROUP_ID", 1);
        group.putString("GROUP_NAME", "新歌速递");
        host(MVGroupDetailActivity.class, HomepageFragment.class, group, "新歌速递", "Run It Up");
        Bundle video = new Bundle();
        // The detail screen is keyed by the video id stored under DetailKeys.VID.
        video.putLong(DetailKeys.VID, 1001);
        host(MVDetailActivity.class, VideoDetailFragment.class, video, "晚风", "林夏《晚风》官方MV");
        host(MVEditFavoritesActivity.class, FavoritesEditFragment.class, null, "合辑编辑");
        host(MVFavoritesManageActivity.class, FavoritesManageFragment.class, null, "合辑管理", "video one");
        host(ArtistClassifyActivity.class, ArtistClassifyFragment.class, null, "歌手分类");
        host(SettingActivity.class, SettingFragment.class, null, "设置", "清除缓存");
        Bundle support = new Bundle();
        // SupportActivity is given its fragment by class name in EXTRA_FRAGMENT, so the same
        // SettingFragment as in SettingActivity is expected here.
        support.putString(TinContainerActivity.EXTRA_FRAGMENT, SettingFragment.class.getName());
        host(SupportActivity.class, SettingFragment.class, support, "设置");

        // Built directly rather than through host, so only its texts are waited for, with no
        // fragment or started-activity check.
        DemoScreensTest.waitFor(Robolectric.buildActivity(NetworkInfoActivity.class).setup().get(),
                "未能连接到互联网", "你的设备未启用移动网络或Wi-Fi网络");
    }

    /** Opens the wrapper with those extras; it hosts the fragment in its content and shows the texts. */
    static void host(Class<? extends FragmentActivity> wrapper, Class<? extends Fragment> fragment, Bundle extras,
            String... texts) throws InterruptedException {
        // The intent names the wrapper class explicitly, as a route does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), wrapper);
        if (extras != null) intent.putExtras(extras);
        // setup moves the activity through create, start and resume and makes it visible before
        // anything is looked up.
        FragmentActivity screen = Robolectric.buildActivity(wrapper, intent).setup().get();
        // Waiting for the texts first also gives the fragment time to show server data before its
        // view is checked.
        DemoScreensTest.waitFor(screen, texts);
        // The fragment is expected in android.R.id.content; if nothing was added there this is
        // null.
        Fragment hosted = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // isInstance is false for null, so getView is never reached on a missing fragment, and the
        // message then reads e.g. "MVLikeActivity hosts null".
        assertTrue(wrapper.getSimpleName() + " hosts " + hosted, fragment.isInstance(hosted) && hosted.getView().isShown());
        // Started activities are consumed in order, and this reads the first one.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // (the upgrade pop-up that the sign-in's check asked for may come meanwhile)
        if (started != null && GlobalActivityDialog.class.getName().equals(started.getComponent().getClassName())) started = shadowOf(screen).getNextStartedActivity();
        // Any other started activity, or a second one after the pop-up, fails here.
        assertNull(started);
    }
}
