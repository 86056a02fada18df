/*
 * Opens MVWebViewActivity on a local page with the sign-in, web and tab singletons installed, then
 * feeds bridge URLs straight to the web view's client. Each test checks what one call changes: a
 * started activity, the title bar's right button, the activity finishing, the share menu's answer
 * to the page, or the page fragment's share info. setUp runs before every test and rebuilds the
 * activity, so each test starts from a fresh page. call builds the bridge URL and idles the main
 * looper so that work the bridge posted has run before the caller asserts.
 */
package com.tencent.mv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.base.AppGlobals;
import com.tencent.mv.setting.NoLogHost;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.module.share.qq.QqShareProvider;
import com.tencent.mv.module.share.ui.ShareSinaActivity;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.web.launcher.UrlLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A page's bridge calls (jsbridge://<namespace>/<method>?p=<json>) open the screens they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeTest {
    /**
     * Filled by the TabPage installed in setUp: dispatchEvent adds "page:<name>" and onSaveState
     * adds "detail:<vid>".
     */
    final List<String> calls = new ArrayList<String>();
    MVWebViewActivity activity;
    WebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // as on Android, unbinding does not call onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // These singletons are set before the activity is built, so they are in place from its
        // first lifecycle call.
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new NoLogHost());
        SignProxy.setInstance(new SignProxyImplement());
        WebProxyInterface.setInstance(new UrlLauncher());
        // A TabPage that only records: it reports tab 0, is never loading or selectable, and its
        // other callbacks do nothing.
        TabLauncher.setInstance(new TabPage() {
            public int getCurrentTab() { return 0; }
            public boolean isLoading() { return false; }
            public void dispatchEvent(String name, Bundle paras) { calls.add("page:" + name); }
            public void onReselect() { }
            public void onSaveState(Bundle b) { calls.add("detail:" + b.getLong(DetailKeys.VID)); }
            public void onNewIntent2(Bundle args) { }
            public void onHide() { }
            public void onShow() { }
            public boolean isSelectable(Context context) { return false; }
        });
        // KEY_URL carries the page to load, and pageIsLoaded checks this exact URL.
        Intent intent = new Intent(app, MVWebViewActivity.class).putExtra("KEY_URL", "http://127.0.0.1:8081/share/index.html");
        activity = Robolectric.buildActivity(MVWebViewActivity.class, intent).setup().get();
        // Found by its container id; pullDownPageStretchesPastItsTop casts the same view to
        // TouchWebView.
        webView = (WebView) activity.findViewById(ViewIds.WebViewContainer);
    }

    private void call(String namespace, String method, String json) {
        String url = "jsbridge://" + namespace + "/" + method + "?p=" + Uri.encode(json) + "#cb";
        // Calling the client directly skips real loading; true means the client took the URL as a
        // bridge call instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        // Runs whatever the bridge handler posted to the main looper before the caller's
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageIsLoaded() {
        assertEquals("http://127.0.0.1:8081/share/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pullDownPageStretchesPastItsTop() {
        // _wv 0x1000000: the page sits 150 dp up under the title bar and may be pulled down by that much.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVWebViewActivity.class).putExtra("KEY_URL", "http://127.0.0.1:8081/share/index.html?_wv=16777216");
        // A second, separate activity, so the one built in setUp is left untouched.
        TouchWebView page = (TouchWebView) Robolectric.buildActivity(MVWebViewActivity.class, intent).setup().get().findViewById(ViewIds.WebViewContainer);
        // The test's web view has no content to scroll; let it overscroll as a page taller than the view does.
        page.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // A drag of 100 px down at the page's top is not clamped.
        assertFalse(page.overScrollBy(0, -100, 0, 0, 0, 1000, 0, 0, true));
    }

    @Test
    public void openUrlInNewPage() {
        // With target 1 the URL is expected as the KEY_URL extra of a newly started
        // MVWebViewActivity.
        call("ui", "openUrl", "{\"url\":\"http://127.0.0.1:8081/share/b.html\",\"target\":1}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MVWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8081/share/b.html", next.getStringExtra("KEY_URL"));
    }

    @Test
    public void setTitleButtonsShowsTheRightButton() {
        // Only a right button is given; its title becomes the text of the editBtn view.
        call("ui", "setTitleButtons", "{\"right\":{\"title\":\"规则\",\"callback\":\"onRule\"}}");
        TextView right = (TextView) activity.findViewById(ViewIds.editBtn);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("规则", right.getText().toString());
    }

    @Test
    public void popBackClosesThePage() {
        call("ui", "popBack", "{}");
        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareMenuAnswersThePageHandler() {
        // Registering a share handler is what makes the bar's share button visible.
        call("ui", "setOnShareHandler", "{\"callback\":\"onShare\"}");
        View more = activity.findViewById(ViewIds.bar_right_button_share);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The page fragment is the first one in the manager, and moreMenu is the menu the click
        // opened.
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.moreMenu.isShowing());
        // The menu's listener chain is built by hand and onQqShare is fired directly, so the
        // page's callback is loaded as javascript:onShare(1).
        new ShareMenuItemListener(new MoreButtonClickListener(page)).onQqShare();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onShare(1)", shadowOf(webView).getLastLoadedUrl());

        // With the page's share info (and no report fields, which a page never gives), the menu's
        // Weibo item opens the Weibo share screen and answers the page.
        ShareProxyInterface.setInstance(new QqShareProvider());
        more.performClick();
        // Share info arrives only at this point, with one body under key 0 titled T and described
        // D.
        call("data", "setShareInfo", "{\"url\":\"http://127.0.0.1:8081/share/s.html\",\"shareBodyMap\":{\"0\":{\"title\":\"T\",\"desc\":\"D\"}}}");
        more.performClick();
        assertTrue(page.moreMenu.isShowing());
        // 5 is the view id of the menu item the comment above describes; clicking it answers the
        // page with onShare(4) and starts ShareSinaActivity.
        page.moreMenu.findViewById(5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onShare(4)", shadowOf(webView).getLastLoadedUrl());
        Intent sina = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareSinaActivity.class.getName(), sina.getComponent().getClassName());
    }

    @Test
    public void dataApiSetsTheShareInfo() {
        // The map's keys are strings in the JSON but are read back as integers, so "1" is found
        // with get(1).
        call("data", "setShareInfo", "{\"url\":\"http://127.0.0.1:8081/share/s.html\",\"shareBodyMap\":{\"1\":{\"title\":\"T\",\"desc\":\"D\"}}}");
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://127.0.0.1:8081/share/s.html", page.share.url);
        assertEquals("T", page.share.shareBodyMap.get(1).title);
    }
}
