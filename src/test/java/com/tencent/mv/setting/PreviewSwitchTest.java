/*
 * Runs the app as a debuggable package and follows the preview switch from the settings page to
 * the server. A Robolectric shadow adds FLAG_DEBUGGABLE to every parsed package. The test replaces
 * the stub server's private backend with a wrapper that decodes each GetChartsList request,
 * records its isPreviewMode byte and hands the call to the original backend, so replies are
 * unchanged. The test clicks the switch and expects TinAppConfig to hold 1 and every earlier
 * request to carry 0. It then switches tabs until a new request arrives and expects that request
 * to carry 1. Finally it reopens settings, expects the box checked, and expects the server entry
 * to start ServerSettingActivity.
 */
package com.tencent.mv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import GARNERIX.GetChartsListReq;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.view.View;
import android.widget.CheckBox;

import com.qq.jce.wup.UniPacket;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.debug.ServerSettingActivity;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * From the start of a debug build (the package says android:debuggable): the settings page shows the preview
 * switch; switched on, it is saved and the next chart list request asks the server for the preview; its server
 * entry opens the server screen (ServerSettingTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewSwitchTest.DebuggableBuild.class)
public class PreviewSwitchTest {
    /** The system's part: the installed package is a debuggable build. */
    @Implements(value = PackageParser.class, isInAndroidSdk = false)
    public static class DebuggableBuild {
        /**
         * Robolectric injects the real PackageParser being shadowed, so the real parse can be
         * reached through the reflector.
         */
        @RealObject PackageParser parser;

        @Implementation
        protected PackageParser.Package parsePackage(File file, int flags) throws Exception {
            // The @Direct method calls the real parsePackage instead of this shadow method, which
            // would otherwise call itself without end.
            PackageParser.Package pkg = reflector(Parser.class, parser).parsePackage(file, flags);
            // OR-ing keeps every flag the real parse set and only adds the debuggable bit that
            // AppDebug.isDebuggable is asserted on after start.
            pkg.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            return pkg;
        }

        @ForType(PackageParser.class)
        interface Parser {
            @Direct
            PackageParser.Package parsePackage(File file, int flags) throws Exception;
        }
    }

    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void previewSwitchIsSavedAndSentToTheServer() throws Exception {
        process = AppProcess.start();
        assertTrue(AppDebug.isDebuggable());
        // What the server sees: the preview flag of each chart list request.
        final List<Byte> preview = new CopyOnWriteArrayList<Byte>();
        // backend is a private field of WnsStubServer, so reflection is used to read it and then
        // replace it. The original is read first so the wrapper below can delegate to it.
        Field field = WnsStubServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        final Backend served = (Backend) field.get(process.server);
        field.set(process.server, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                if (command.endsWith(".GetChartsList")) {
                    UniPacket in = new UniPacket();
                    // Sets utf8 as the string encoding before decoding the request body.
                    in.setEncodeName("utf8");
                    in.decode(busiBuff);
                    // The list is a CopyOnWriteArrayList, so it can be appended to here while the
                    // test thread reads its size and elements.
                    preview.add(((GetChartsListReq) in.get("GetChartsList")).isPreviewMode);
                }
                return served.handle(command, uin, busiBuff);
            }
        });
        MainTabActivity tabs = SettingsPage.tabs(process);
        SettingFragment page = SettingsPage.open(tabs);
        assertEquals(View.VISIBLE, page.getView().findViewById(SettingViewIds.thirdGroup).getVisibility());
        CheckBox box = (CheckBox) page.getView().findViewById(SettingViewIds.preview_switch);
        assertFalse(box.isChecked());
        box.performClick();
        assertEquals(1, TinAppConfig.getPreviewSetting());
        // Snapshot of the requests sent before the switch changed. All of them must carry 0, and
        // the wait below only ends on a request recorded after this point.
        final int before = preview.size();
        for (int i = 0; i < before; i++) assertEquals(Byte.valueOf((byte) 0), preview.get(i));

        // Leaving settings and selecting tab 2 is expected to prompt another GetChartsList
        // request. The wait allows 20 seconds for it.
        tabs.onBackPressed();
        tabs.selectTab(2);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return preview.size() > before; }
        }, 20000));
        // Only the newest request is checked. With the preview setting saved as 1, it must carry a
        // flag of 1.
        assertEquals(Byte.valueOf((byte) 1), preview.get(preview.size() - 1));

        // Settings again: the switch shows the saved choice; the build's server entry opens the server screen.
        page = SettingsPage.open(tabs);
        assertTrue(((CheckBox) page.getView().findViewById(SettingViewIds.preview_switch)).isChecked());
        page.getView().findViewById(SettingViewIds.btn_server_setting).performClick();
        // Read from the tab activity's shadow because the settings fragment starts the activity
        // from its host.
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ServerSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
