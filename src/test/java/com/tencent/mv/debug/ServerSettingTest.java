package com.tencent.mv.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.tencent.base.AppGlobals;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.global.TinResultCallback;
import com.tencent.mv.setting.NoLogHost;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.upgrade.AppUpgradeRequest;
import com.tencent.mv.widget.RadioPreference;
import com.tencent.mv.wns.WnsNetworkAgent;
import com.tencent.mv.wns.WnsTransferLogic;
import com.tencent.wns.service.WnsMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/** The server screen saves a custom server, and the next request goes there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSettingTest {
    WnsStubServer server;
    final BlockingQueue<String> seen = new ArrayBlockingQueue<String>(10);

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new NoLogHost());
        server = WnsStubServer.start(0, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                seen.add(command);
                return new Reply();
            }
        });
        // The system's part: bindService of WnsMain gets the service's binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        WnsNetworkAgent.getInstance().initWns(app);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void customServerIsSavedAndUsed() throws Exception {
        ServerSettingActivity activity = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
        RadioPreference custom = (RadioPreference) activity.getPreferenceScreen().findPreference("TinNewService1001");
        assertNotNull(custom);
        custom.getOnPreferenceClickListener().onPreferenceClick(custom);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.ipEditText.setText("127.0.0.1");
        activity.portEditText.setText(String.valueOf(server.getPort()));
        dialog.findViewById(ViewIds.positiveButton).performClick();

        String saved = "127.0.0.1:" + server.getPort();
        assertEquals(saved, AppContext.getPreferencesManager().getPreferences().getString("self_define_ip", ""));
        assertEquals(1001, AppContext.getPreferencesManager().getPreferences().getInt("TinNewService", -1));
        assertEquals(saved, custom.getTitle().toString());

        AppUpgradeRequest request = new AppUpgradeRequest(0, "");
        request.setCallback(new TinResultCallback() {
            public void onError(int code, String message) {
            }

            public void onResponse(ErrorInfo errorInfo) {
            }
        });
        WnsTransferLogic.getInstance().accept(request);
        String command = null;
        for (long end = System.currentTimeMillis() + 20000; command == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            command = seen.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNotNull("no request reached the custom server", command);
        assertTrue(command, command.endsWith("GetUpgradeInfo"));
    }
}
