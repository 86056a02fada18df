/*
 * Boots the app, then starts a second server on a free port (0) whose backend records each command
 * and answers through the first backend, so both give the same replies. The test picks the custom
 * entry on the server screen and types that second server's address. It then triggers an upgrade
 * check and expects it at the second server, with the first server's command log unchanged.
 */
package com.tencent.mv.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.proxy.setting.SettingInitInterface;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.widget.RadioPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * From the app's start: the server screen (the settings page's debug-build entry, started here as
 * that entry starts it; PreviewSwitchTest clicks the entry in a debuggable build) saves a custom server, and
 * the app's next request goes there.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    AppProcess process;
    /**
     * Closed in stop alongside process, so its port is released even when an assertion fails.
     */
    WnsStubServer other;

    @After
    public void stop() {
        if (process != null) process.close();
        if (other != null) other.close();
    }

    @Test
    public void customServerIsSavedAndUsed() throws Exception {
        process = AppProcess.start();
        final List<String> seen = new CopyOnWriteArrayList<String>();
        other = WnsStubServer.start(0, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                seen.add(command);
                return process.backend.handle(command, uin, busiBuff);
            }
        });
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();

        Intent intent = new Intent(tabs, ServerSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ServerSettingActivity screen = Robolectric.buildActivity(ServerSettingActivity.class, intent).setup().get();
        // The custom-server entry; its click listener opens the address dialog that ipEditText and
        // portEditText belong to.
        RadioPreference custom = (RadioPreference) screen.getPreferenceScreen().findPreference("TinNewService1001");
        assertNotNull(custom);
        custom.getOnPreferenceClickListener().onPreferenceClick(custom);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screen.ipEditText.setText("127.0.0.1");
        screen.portEditText.setText(String.valueOf(other.getPort()));
        // Saving stores host:port under self_define_ip and the entry's number 1001 under
        // TinNewService, and retitles the entry with the address.
        dialog.findViewById(ViewIds.positiveButton).performClick();

        String saved = "127.0.0.1:" + other.getPort();
        assertEquals(saved, AppContext.getPreferencesManager().getPreferences().getString("self_define_ip", ""));
        assertEquals(1001, AppContext.getPreferencesManager().getPreferences().getInt("TinNewService", -1));
        assertEquals(saved, custom.getTitle().toString());

        // The next request: the settings page (as My tab "设置" opens it) asks for an upgrade.
        final int before = process.commands.size();
        SettingInitInterface.getInstance().init(tabs, 0);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Matched by suffix, since the command name seen here can carry a prefix before
                // .GetUpgradeInfo.
                for (String c : seen) if (c.endsWith(".GetUpgradeInfo")) return true;
                return false;
            }
        }, 20000));
        // An unchanged count shows the request went only to the second server, not the app's usual
        // one.
        assertEquals(before, process.commands.size());
    }
}
