package com.tencent.mv.common.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.base.AppGlobals;
import com.tencent.mv.setting.NoLogHost;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.proxy.web.WebProxyInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** mvshow:// and whitelisted web links reach the screens their paths name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkTest {
    final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        AppGlobals.initialize(RuntimeEnvironment.getApplication(), new NoLogHost());
        TabLauncher.setInstance(new TabPage() {
            public int getCurrentTab() { return 0; }
            public boolean isLoading() { return false; }
            public void dispatchEvent(String name, Bundle paras) { calls.add("page:" + name); }
            public void onReselect() { }
            public void onSaveState(Bundle b) { calls.add("detail:" + b.getLong(DetailKeys.VID) + ":" + b.getString(DetailKeys.SID)); }
            public void onNewIntent2(Bundle args) { }
            public void onHide() { }
            public void onShow() { }
            public boolean isSelectable(Context context) { return false; }
        });
        MainTabProxy.setInstance(new MainTabProxy() {
            @Override
            public void handleArguments(Bundle bundle) { calls.add("chart:" + bundle.getString(ChartConstants.CHART_ID)); }
        });
        WebProxyInterface.setInstance(new WebProxyInterface() {
            public void openUrl(Context context, String url) { calls.add("web:" + url); }
            public void openUrl(Context context, String url, Bundle bundle) { calls.add("web:" + url); }
        });
    }

    private void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(IntentHandleActivity.class.getName(), info.activityInfo.name);
        Robolectric.buildActivity(IntentHandleActivity.class, intent).create();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void mvdetailOpensTheVideo() {
        open("mvshow://mv/mvdetail?vid=12&plat=4");
        assertEquals("[detail:12:null]", calls.toString());
    }

    @Test
    public void videosetOpensTheSet() {
        open("mvshow://mv/videoset?videosetid=s9&firstvideoid=3&plat=4");
        assertEquals("[detail:3:s9]", calls.toString());
    }

    @Test
    public void chartsOpensTheChart() {
        open("mvshow://mv/charts?chartsid=c1&plat=4");
        assertEquals("[chart:c1]", calls.toString());
    }

    @Test
    public void openwebOpensThePage() {
        open("mvshow://mv/openweb?url=https%3A%2F%2Fcommunity.example%2Fa.html&plat=4");
        assertEquals("[web:https://community.example/a.html]", calls.toString());
    }

    @Test
    public void whitelistedWebLinkOpensInTheApp() {
        open("https://portal.example/event.html");
        assertEquals("[web:https://portal.example/event.html]", calls.toString());
    }

    @Test
    public void otherLinksFirstSelectTheHomeTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppContext.getIntentManager().dispatchUrl(activity, "mvshow://mv/explore");
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mv.SelectTabInHomePage", started.getAction());
        assertTrue(calls.isEmpty());
    }
}
