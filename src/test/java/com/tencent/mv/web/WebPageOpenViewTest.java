package com.tencent.mv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.intent.DeepLinkTest;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.setting.SettingInitInterface;
import com.tencent.mv.setting.SettingViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the app's start: the settings page's help opens an in-app web page from the server; the
 * page's bridge calls openView mvdetail and artist open that video's detail page and the artist's page in the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageOpenViewTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    static <T extends Fragment> T find(MainTabActivity tabs, Class<T> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void openViewOpensTheNamedScreen() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        SettingInitInterface.getInstance().init(tabs, 0); // what My tab "设置" calls
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return tabs.findViewById(SettingViewIds.btn_help) != null; }
        }, 5000);
        tabs.findViewById(SettingViewIds.btn_help).performClick();
        final Activity[] host = new Activity[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i == null) i = shadowOf(tabs).getNextStartedActivity();
                if (i != null && i.getComponent() != null && MVWebViewActivity.class.getName().equals(i.getComponent().getClassName()))
                    host[0] = Robolectric.buildActivity(MVWebViewActivity.class, i).setup().get();
                else if (find(tabs, WebViewFragment.class) != null) host[0] = tabs;
                return host[0] != null;
            }
        }, 5000));
        WebView webView = (WebView) (host[0] == tabs ? find(tabs, WebViewFragment.class).getView() : host[0].getWindow().getDecorView())
                .findViewById(ViewIds.WebViewContainer);
        String page = shadowOf(webView).getLastLoadedUrl();
        System.out.println("[web page] " + host[0].getClass().getSimpleName() + " " + page);
        assertTrue(page, page.startsWith("http"));

        String json = "{\"name\":\"mvdetail\",\"options\":{\"vid\":12}}";
        String call = "jsbridge://ui/openView?p=" + Uri.encode(json) + "#cb";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, call));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return find(tabs, VideoDetailFragment.class) != null; }
        }, 5000));
        assertEquals(12L, find(tabs, VideoDetailFragment.class).getArguments().getLong(DetailKeys.VID));

        // openView artist: the artist page opens and shows the server's artist.
        json = "{\"name\":\"artist\",\"options\":{\"artistid\":102}}";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jsbridge://ui/openView?p=" + Uri.encode(json) + "#cb"));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                ArtistTabsFragment artist = find(tabs, ArtistTabsFragment.class);
                return artist != null && DeepLinkTest.shows(artist.getView(), "周野");
            }
        }, 10000));
    }
}
