package com.tencent.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.MainActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.stub.backend.MvBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void startShowsSplashFromServerThenSignIn() throws Exception {
        process = AppProcess.start();
        // The server's splash links to nothing (its scheme URL is empty).
        Field data = MvBackend.class.getDeclaredField("data");
        Field splashData = data.getType().getDeclaredField("splash");
        Field url = splashData.getType().getDeclaredField("url");
        for (Field f : new Field[] {data, splashData, url}) f.setAccessible(true);
        url.set(splashData.get(data.get(process.backend)), "");

        // First start: nothing stored yet, the splash shows the app's own art.
        Activity main = launch("MainActivity (splash, first start)");
        assertFalse(AppProcess.hasBitmap(main.findViewById(AccountViewIds.splash_bg)));
        openSignIn(main);

        // Once connected (on Wi-Fi) the app asks for the splash (GetSplash) and keeps its picture.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return splashStored(); }
        }, 30000);
        assertTrue("GetSplash not sent: " + process.commands, process.hasCommand("GetSplash"));
        assertTrue("splash picture not stored", splashStored());

        // Next start: the splash shows the stand-in's picture (its /img/720x1280/splash.png).
        main = launch("MainActivity (splash, next start)");
        ImageView splash = main.findViewById(AccountViewIds.splash_bg);
        assertTrue(AppProcess.hasBitmap(splash));
        Bitmap bitmap = ((BitmapDrawable) splash.getDrawable()).getBitmap();
        assertEquals(720, bitmap.getWidth());
        assertEquals(1280, bitmap.getHeight());
        // A tap on a splash that links to nothing leaves its timer: the sign-in screen still follows.
        ((View) splash.getParent()).performClick();
        openSignIn(main);
        System.out.println("[server] commands: " + process.commands);
        // The service keeps the app's setting; the debug build's fixed address is not used.
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("wns_session", 0).getString("server_url", "");
        assertTrue(kept, kept.contains("127.0.0.1:" + process.server.getPort()) && !kept.contains("203.0.113.10"));
    }

    Activity launch(String screen) {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        AppProcess.print(screen, main);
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
        AppProcess.print("SignActivity", Robolectric.buildActivity(SignActivity.class, next).setup().get());
    }

    static boolean splashStored() {
        return AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager")
                .getBoolean("splash_download_state", false);
    }
}
