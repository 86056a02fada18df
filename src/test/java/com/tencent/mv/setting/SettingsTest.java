package com.tencent.mv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.GetUpgradeInfoRsp;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.base.AppGlobals;
import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.wns.service.WnsMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The settings page: switches, clear cache, version check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {
    Application app;
    SettingActivity activity;
    final ArrayList<String> opened = new ArrayList<String>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new NoLogHost());
        SignProxy.setInstance(new SignProxyImplement());
        WebProxyInterface.setInstance(new WebProxyInterface() {
            public void openUrl(Context context, String url) { opened.add(url); }
            public void openUrl(Context context, String url, Bundle bundle) { opened.add(url); }
        });
        // The system's part: bindService of WnsMain gets the service's binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchesAreSaved() {
        CheckBox mobile = (CheckBox) activity.findViewById(SettingViewIds.wifi_switch);
        CheckBox wifiOnly = (CheckBox) activity.findViewById(SettingViewIds.download_wifi_switch);
        mobile.setChecked(!mobile.isChecked());
        assertEquals(mobile.isChecked() ? 1 : 0, TinAppConfig.getVideoSetting());
        wifiOnly.setChecked(!wifiOnly.isChecked());
        assertEquals(wifiOnly.isChecked() ? 1 : 0, TinAppConfig.getDownloadSetting());
        wifiOnly.setChecked(!wifiOnly.isChecked());
        assertEquals(wifiOnly.isChecked() ? 1 : 0, TinAppConfig.getDownloadSetting());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        FileCacheService images = CacheManager.getFileCache(app);
        File cached = new File(images.getPath("x.jpg"));
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        images.putFile("x.jpg", cached);
        activity.findViewById(SettingViewIds.btn_clear).performClick();
        TextView label = (TextView) activity.findViewById(SettingViewIds.btn_clear_text);
        for (int i = 0; i < 100 && !"已清除缓存".equals(label.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("已清除缓存", label.getText().toString());
        assertFalse(cached.exists());
    }

    private void answerUpgrade(int result, String version) {
        GetUpgradeInfoRsp rsp = new GetUpgradeInfoRsp();
        rsp.result = result;
        rsp.version = version;
        rsp.url = "http://127.0.0.1:8081/file/mv.apk";
        BusinessData data = new BusinessData();
        data.extra = rsp;
        ArrayList<BusinessData> list = new ArrayList<BusinessData>();
        list.add(data);
        EventCenter.instance.post(new EventSource("AppUpgrade"), 1, Event.EventRank.NORMAL, list);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newerVersionShowsTheUpgradeDialog() {
        answerUpgrade(2, "9.9.9");
        assertEquals("发现新版本", ((TextView) activity.findViewById(SettingViewIds.version)).getText().toString());
        activity.findViewById(SettingViewIds.btn_version).performClick();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalActivityDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals(3, dialog.getIntExtra("dialog_type", 0));
        assertEquals("9.9.9", dialog.getStringExtra("extra_new_version_version"));
        Robolectric.buildActivity(GlobalActivityDialog.class, dialog).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("v9.9.9", ((TextView) shown.findViewById(ViewIds.tipsVersion)).getText().toString());
    }

    @Test
    public void sameVersionShowsTheVersionPageOnly() {
        answerUpgrade(0, "");
        activity.findViewById(SettingViewIds.btn_version).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, opened.size());
        assertTrue(opened.get(0).contains("version_"));
        assertFalse(((TextView) activity.findViewById(SettingViewIds.version)).getText().toString().contains("新版本"));
    }

    @Test
    public void logOutReturnsToSignIn() throws Exception {
        final ArrayList<String> signIn = new ArrayList<String>();
        SignProxy.setInstance(new SignProxyImplement() {
            public boolean isReady() { return true; }
            public void initialize(Context context) { signIn.add("sign-in"); }
        });
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment page = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) page = (SettingFragment) f;
        }
        activity.findViewById(SettingViewIds.btn_exit).performClick();
        assertTrue(page.exitDialog.isShowing());
        new LogoutListener(page).onClick(page.exitDialog, 0);
        for (int i = 0; i < 100 && signIn.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[sign-in]", signIn.toString());
        assertFalse(page.exitDialog.isShowing());
    }
}
