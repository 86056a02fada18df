package com.tencent.mv.module.profile;

import static org.junit.Assert.assertTrue;

import GARNERIX.*;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.base.AppGlobals;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.classification.presenter.CategoryFragment;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.setting.NoLogHost;
import com.tencent.mv.view.ViewIds;
import com.tencent.wns.service.WnsMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Artist tabs, album, artist list and MV library screens show the replies they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArtistScreensTest {
    /** Hosts the fragment named by the "CLS" extra, with the intent's extras as arguments. */
    public static class Host extends TinFragmentActivity {
        protected Fragment createFragment() {
            try {
                return (Fragment) Class.forName(getIntent().getStringExtra("CLS")).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new NoLogHost());
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
    }

    Fragment open(String cls, Bundle args) {
        Intent intent = new Intent(app, Host.class).putExtras(args).putExtra("CLS", cls);
        FragmentActivity activity = Robolectric.buildActivity(Host.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void reply(String key, String primeKey, Object rsp) throws Exception {
        BusinessData data = new BusinessData();
        data.setPrimeKey(primeKey);
        data.extra = rsp;
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        list.add(data);
        EventCenter.instance.post(new EventSource(key), 2, Event.EventRank.NORMAL, list);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static boolean shows(View view, String text) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return find(view, text);
    }

    static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static Video video(long id, String title) {
        Video video = new Video();
        video.videoId = id;
        video.title = title;
        return video;
    }

    static Tag tag(long id, String title) {
        Tag tag = new Tag();
        tag.tagId = id;
        tag.title = title;
        return tag;
    }

    static GetArtistProfileRsp profile(ArtistProfileGroup group) {
        GetArtistProfileRsp rsp = new GetArtistProfileRsp();
        rsp.groupList = new ArrayList<ArtistProfileGroup>();
        rsp.groupList.add(group);
        return rsp;
    }

    @Test
    public void artistTabsShowTheirData() throws Exception {
        Artist artist = new Artist();
        artist.artistId = 7;
        artist.nameCh = "歌手七";
        Bundle args = new Bundle();
        args.putLong("KEY_AID", 7);
        args.putSerializable("KEY_ARTIST", artist);
        Fragment page = open("com.tencent.mv.module.profile.controller.ArtistTabsFragment", args);
        ViewPager pager = (ViewPager) page.getView().findViewById(ViewIds.viewpager);
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
        ArtistProfileGroup videos = new ArtistProfileGroup();
        videos.type = 1;
        videos.videoList = new ArrayList<Video>();
        videos.videoList.add(video(1, "第一支MV"));
        reply("ArtistMvFragment_ARTIST_PROFILE_7", "GetArtistProfileRsp", profile(videos));
        ArtistProfileGroup albums = new ArtistProfileGroup();
        albums.type = 5;
        albums.albumList = new ArrayList<Album>();
        Album album = new Album();
        album.title = "专辑三";
        albums.albumList.add(album);
        reply("ArtistProfileFragment2_ARTIST_PROFILE_7", "GetArtistProfileRsp", profile(albums));
        ArtistProfileGroup fans = new ArtistProfileGroup();
        fans.type = 6;
        fans.contributorList = new ArrayList<Contributor>();
        Contributor fan = new Contributor();
        fan.user = new Profile();
        fan.user.nickname = "粉丝甲";
        fans.contributorList.add(fan);
        reply("ArtistProfileController_ARTIST_PROFILE_7", "GetArtistProfileRsp", profile(fans));
        ArtistProfileGroup similar = new ArtistProfileGroup();
        similar.type = 2;
        similar.artistList = new ArrayList<Artist>();
        Artist other = new Artist();
        other.nameCh = "相似八";
        similar.artistList.add(other);
        reply("ArtistProfileFragment_ARTIST_PROFILE_7", "GetArtistProfileRsp", profile(similar));
        View root = page.getView();
        assertTrue(shows(root, "歌手七"));
        assertTrue(find(root, "第一支MV"));
        assertTrue(find(root, "专辑三"));
        assertTrue(find(root, "粉丝甲"));
        assertTrue(find(root, "相似八"));
    }

    @Test
    public void albumListsItsVideos() throws Exception {
        Bundle args = new Bundle();
        args.putLong("KEY_ALBUM_ID", 3);
        Fragment page = open("com.tencent.mv.module.profile.controller.AlbumDetailFragment", args);
        GetAlbumDetailRsp rsp = new GetAlbumDetailRsp();
        rsp.videoList = new ArrayList<Video>();
        rsp.videoList.add(video(7, "专辑里的MV"));
        reply("AlbumDetailFragment_ALBUM_DETAIL_3", "GetAlbumDetailRsp", rsp);
        assertTrue(shows(page.getView(), "专辑里的MV"));
    }

    @Test
    public void artistListShowsFiltersAndArtists() throws Exception {
        Fragment page = open("com.tencent.mv.module.classification.presenter.ArtistClassifyFragment", new Bundle());
        GetArtistListRsp rsp = new GetArtistListRsp();
        rsp.areaTags = new ArrayList<Tag>();
        rsp.areaTags.add(tag(0, "全部"));
        rsp.areaTags.add(tag(1, "内地"));
        rsp.artistVideoList = new ArrayList<ArtistVideo>();
        ArtistVideo item = new ArtistVideo();
        item.artist = new Artist();
        item.artist.nameCh = "歌手九";
        item.videoList = new ArrayList<Video>();
        item.videoList.add(video(6, "九的MV"));
        rsp.artistVideoList.add(item);
        reply("ArtistClassifyFragment_GET_ARTIST_LIST", "GET_ARTIST_LIST_RSP", rsp);
        assertTrue(shows(page.getView(), "内地"));
        assertTrue(find(page.getView(), "歌手九"));
        assertTrue(find(page.getView(), "九的MV"));
    }

    @Test
    public void libraryCategoryPagesShowVideos() throws Exception {
        Fragment library = open("com.tencent.mv.module.classification.presenter.LibraryFragment", new Bundle());
        java.lang.reflect.Field key = library.getClass().getDeclaredField("requestKey");
        key.setAccessible(true);
        Category category = new Category();
        category.tagHost = tag(100, "地区");
        category.tagList = new ArrayList<Tag>();
        category.tagList.add(tag(101, "内地"));
        category.tagList.add(tag(102, "港台"));
        Bundle args = new Bundle();
        args.putSerializable("TAG", category.tagList.get(1));
        args.putSerializable("CATEGORY", category);
        GetLibraryRsp categories = new GetLibraryRsp();
        categories.categoryList = new ArrayList<Category>();
        categories.categoryList.add(category);
        reply((String) key.get(library), "GET_LIBRARY_RSP", categories);
        assertTrue(shows(library.getView(), "地区"));
        assertTrue(find(library.getView(), "港台"));
        CategoryFragment page = (CategoryFragment) open("com.tencent.mv.module.classification.presenter.CategoryFragment", args);
        shows(page.getView(), "");
        GetLibraryDetailRsp rsp = new GetLibraryDetailRsp();
        rsp.videoList = new ArrayList<Video>();
        rsp.videoList.add(video(5, "库里的MV"));
        reply("LibraryDetailFragment_EXPLORE_LIST_102_0", "GET_LIBRARY_DETAIL_RSP", rsp);
        assertTrue(shows(page.getView(), "港台"));
        assertTrue(find(page.getView(), "最热"));
        assertTrue(find(page.getView(), "库里的MV"));
    }
}
