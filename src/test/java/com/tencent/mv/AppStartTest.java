package com.tencent.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.MainActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.stub.backend.MediaServer;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.env.Endpoint;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent.EnvironmentType;
import com.tencent.wns.service.WnsMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The program's start as it runs here: Robolectric boots MvRealApplication (the manifest's
 * application), the app's own server setting (the custom server of the debug server screen)
 * points at the WNS server stand-in on 127.0.0.1, and the launcher MainActivity shows the splash
 * and moves on to the sign-in screen. Prints what each screen shows
 * (`mvn -q test -Dtest=AppStartTest`). One app-booting test: the app's singletons live as long
 * as the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    WnsStubServer server;
    MediaServer media;
    final List<String> commands = new CopyOnWriteArrayList<String>();

    @After
    public void stop() {
        if (server != null) server.close();
        if (media != null) media.stop();
    }

    @Test
    public void startShowsSplashFromServerThenSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MvRealApplication);

        // The system's part. As on a device, unbindService calls no onServiceDisconnected, and
        // binding WnsMain gives the service's binder (created here as the system creates it;
        // the main looper has not run the app's first bind callback yet).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        WnsMain service = Robolectric.buildService(WnsMain.class).get();
        service.onCreate();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), service.onBind(null));
        // The device is on Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        final MvBackend backend = MvBackend.fromShippedData();
        media = MediaServer.start(backend, 0);
        server = WnsStubServer.start(0, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                commands.add(command);
                return backend.handle(command, uin, busiBuff);
            }
        });

        // The app's server setting: the custom server of debug/ServerSettingActivity, applied as
        // its switchEnvironment does.
        String address = "127.0.0.1:" + server.getPort();
        AppContext.getPreferencesManager().getPreferences().edit()
                .putInt("TinNewService", 1001).putString("self_define_ip", address).commit();
        NetworkEngine.getInstance().setConfig(new EnvironmentConfig(EnvironmentType.SELF_DEFINE, new Endpoint(0, address)));

        // First start: nothing stored yet, the splash shows the app's own art.
        Activity main = launch("MainActivity (splash, first start)");
        assertFalse(hasBitmap(main.findViewById(AccountViewIds.splash_bg)));
        openSignIn(main);

        // Once connected (on Wi-Fi) the app asks for the splash (GetSplash) and keeps its picture.
        for (long end = System.currentTimeMillis() + 30000; !splashStored() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("GetSplash not sent: " + commands, hasCommand("GetSplash"));
        assertTrue("splash picture not stored", splashStored());

        // Next start: the splash shows the stand-in's picture (its /img/720x1280/splash.png).
        main = launch("MainActivity (splash, next start)");
        ImageView splash = main.findViewById(AccountViewIds.splash_bg);
        assertTrue(hasBitmap(splash));
        Bitmap bitmap = ((BitmapDrawable) splash.getDrawable()).getBitmap();
        assertEquals(720, bitmap.getWidth());
        assertEquals(1280, bitmap.getHeight());
        openSignIn(main);
        System.out.println("[server] commands: " + commands);
        // The service keeps the app's setting; the debug build's fixed address is not used.
        String kept = app.getSharedPreferences("wns_session", 0).getString("server_url", "");
        assertTrue(kept, kept.contains(address) && !kept.contains("203.0.113.10"));
    }

    Activity launch(String screen) {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        print(screen, main);
        return main;
    }

    /** After the splash time (3 s) the sign-in screen opens, as no account is stored. */
    void openSignIn(Activity main) {
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen after the splash", next);
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        print("SignActivity", Robolectric.buildActivity(SignActivity.class, next).setup().get());
    }

    boolean hasCommand(String name) {
        for (String c : commands) if (c.endsWith("." + name)) return true;
        return false;
    }

    static boolean splashStored() {
        return AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager")
                .getBoolean("splash_download_state", false);
    }

    static boolean hasBitmap(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    /** Prints the visible texts (and pictures) of the screen, walking the decor view. */
    static void print(String screen, Activity activity) {
        List<String> shown = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("[screen] " + screen + ": " + shown);
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        } else if (view instanceof ImageView && hasBitmap(view)) {
            Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            out.add("<picture " + b.getWidth() + "x" + b.getHeight() + ">");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
