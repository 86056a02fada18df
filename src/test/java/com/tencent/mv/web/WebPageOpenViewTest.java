package com.tencent.mv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.intent.DeepLinkTest;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.profile.controller.ArtistTabsFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.setting.SettingFragment;
import com.tencent.mv.setting.SettingViewIds;
import com.tencent.mv.setting.SettingsPage;
import com.tencent.mv.setting.StringResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: the settings page's user agreement and help open in-app web pages in the tabs; the help
 * page's "我要吐槽" opens the complaint page and the app's log reaches the server; the help page's bridge calls
 * openView mvdetail and artist open that video's detail page and the artist's page in the tabs.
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

    /** Clicks the button and returns the web view of the new page it opens in the tabs. */
    static WebView opens(final MainTabActivity tabs, View button) throws InterruptedException {
        final WebViewFragment old = find(tabs, WebViewFragment.class);
        button.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { WebViewFragment f = find(tabs, WebViewFragment.class); return f != null && f != old; }
        }, 5000));
        return (WebView) find(tabs, WebViewFragment.class).getView().findViewById(ViewIds.WebViewContainer);
    }

    @Test
    public void settingsWebPagesOpen() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        SettingFragment settings = SettingsPage.open(tabs);

        // The user agreement row opens the agreement page; its back button returns to the settings.
        WebView webView = opens(tabs, settings.getView().findViewById(SettingViewIds.btn_protocol));
        assertEquals(tabs.getString(StringResources.h5_protocol), shadowOf(webView).getLastLoadedUrl());
        find(tabs, WebViewFragment.class).getView().findViewById(ViewIds.backBtn).performClick();
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return find(tabs, WebViewFragment.class) == null; }
        }, 5000);
        assertNull(find(tabs, WebViewFragment.class));

        // Help: the help page shows "我要吐槽", which opens the complaint page and uploads the app's log.
        webView = opens(tabs, settings.getView().findViewById(SettingViewIds.btn_help));
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http") && page.contains("help"));
        TextView complain = (TextView) find(tabs, WebViewFragment.class).getView().findViewById(ViewIds.editBtn);
        assertEquals("我要吐槽", complain.getText().toString());
        page = shadowOf(opens(tabs, complain)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://support.qq.com/") && page.contains("&customInfo=" + AppContext.getLoginHelper().getUid() + "|"));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return !process.server.uploadedLogs.isEmpty(); }
        }, 20000));
        assertEquals(AppContext.getLoginHelper().getUid(), process.server.uploadedLogs.get(0).Uin);

        // Back (to the settings; the complaint page took the help page's place), help again: the help page's bridge.
        find(tabs, WebViewFragment.class).getView().findViewById(ViewIds.backBtn).performClick();
        webView = opens(tabs, settings.getView().findViewById(SettingViewIds.btn_help));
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
