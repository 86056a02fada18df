package com.tencent.mv;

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
import android.widget.Toast;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.detail.PlayVideoTest;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.stub.backend.MediaServer;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectPathView;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.widget.imageView.TinBlurImageView;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.env.Endpoint;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent.EnvironmentType;
import com.tencent.mv.wxapi.WXEntryActivity;
import com.tencent.wns.service.WnsMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The app's process as it runs here: Robolectric has booted MvRealApplication (the manifest's
 * application); this does the system's part (the WNS service's binder for bindService, Android's
 * unbind behaviour, a Wi-Fi connection), runs the server stand-in with the backend replacement on
 * 127.0.0.1 and points the app's own server setting (the custom server of the debug server screen)
 * at it. The app's singletons live as long as its process: one app-booting test method per class
 * (surefire gives each class its own JVM).
 */
public final class AppProcess {
    public final MvBackend backend = MvBackend.fromShippedData();
    public final MediaServer media;
    public final WnsStubServer server;
    /** The MVService commands the server received, in order. */
    public final List<String> commands = new CopyOnWriteArrayList<String>();
    /** The sign-in requests (wns.login) the server received, in order. */
    public final List<byte[]> logins = new CopyOnWriteArrayList<byte[]>();

    private AppProcess() throws IOException {
        media = MediaServer.start(backend, 0);
        server = WnsStubServer.start(0, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                commands.add(command);
                if ("wns.login".equals(command)) logins.add(busiBuff);
                return backend.handle(command, uin, busiBuff);
            }
        });
    }

    public static AppProcess start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MvRealApplication);
        // As on a device, unbindService calls no onServiceDisconnected, and binding WnsMain gives
        // the service's binder (created as the system creates it, before the main looper runs the
        // app's first bind callback).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        WnsMain service = Robolectric.buildService(WnsMain.class).get();
        service.onCreate();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), service.onBind(null));
        network(ConnectivityManager.TYPE_WIFI);

        // Robolectric has no EGL driver: the image views get what they record when EGL reports no
        // configs (no texture-size cap).
        for (Class<?> view : new Class<?>[] {MVCoverImageView.class, CoverImageView.class, TinBlurImageView.class}) {
            try {
                Field texture = view.getDeclaredField("maxTextureSize");
                texture.setAccessible(true);
                texture.setInt(null, -1);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        // Robolectric's Toast.makeText refuses the null text the app's toast cache makes its toast
        // with (a device takes it): the cache gets that toast as on a device.
        try {
            Field cache = ToastUtils.class.getDeclaredField("toastCache");
            cache.setAccessible(true);
            Field value = LazyValue.class.getDeclaredField("value");
            value.setAccessible(true);
            value.set(cache.get(null), Toast.makeText(app, "", Toast.LENGTH_SHORT));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }

        AppProcess process = new AppProcess();
        // The app's server setting: the custom server of debug/ServerSettingActivity, applied as its
        // switchEnvironment does.
        String address = "127.0.0.1:" + process.server.getPort();
        AppContext.getPreferencesManager().getPreferences().edit()
                .putInt("TinNewService", 1001).putString("self_define_ip", address).commit();
        NetworkEngine.getInstance().setConfig(new EnvironmentConfig(EnvironmentType.SELF_DEFINE, new Endpoint(0, address)));
        return process;
    }

    public void close() {
        server.close();
        media.stop();
    }

    public boolean hasCommand(String name) {
        for (String c : commands) if (c.endsWith("." + name)) return true;
        return false;
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    public static boolean idleUntil(Condition condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** The system's part: the active network, connected (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ...). */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The system's part: from here on the decoder takes every stream as a video of ms milliseconds. */
    public static void videosLast(final int ms) {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(ms, 0);
            }
        });
    }

    /**
     * Signs in with QQ on the sign-in screen, as a user does (the QQ stand-in hands back its token,
     * the app logs in to WNS); returns the screen the app goes on to: the tabs (a new account goes
     * through the interest guide first, picking a tag).
     */
    public Intent signInWithQq() throws InterruptedException {
        Intent next = signInWithQqOnly();
        if (next != null && next.getComponent() != null && GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, next).setup().visible();
            next = passGuide(guide.get());
            // The system's part: the finished guide is destroyed.
            guide.pause().stop().destroy();
        }
        return next;
    }

    /** The interest guide's first tag, once the server's tags show (null if none show in 20 s). */
    public static View guideTag(final Activity guide) throws InterruptedException {
        final View[] tag = new View[1];
        idleUntil(new Condition() {
            public boolean holds() {
                // The list shows the tags 100 ms after they arrive (and animates them in).
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return (tag[0] = PlayVideoTest.find(guide.getWindow().getDecorView(), RoundRectPathView.class)) != null;
            }
        }, 20000);
        return tag[0];
    }

    /** On the interest guide: picks its first tag and "下一步"; returns the screen it opens (the tabs). */
    public static Intent passGuide(Activity guide) throws InterruptedException {
        guideTag(guide).performClick();
        guide.findViewById(ViewIds.mNextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // (other screens the app started meanwhile come first)
        while (next != null && next.getAction() == null) next = shadowOf(guide).getNextStartedActivity();
        return next;
    }

    /** Signs in with QQ on the sign-in screen; returns the screen the app opens next. */
    public Intent signInWithQqOnly() throws InterruptedException {
        ActivityController<SignActivity> signScreen = Robolectric.buildActivity(SignActivity.class).setup();
        final SignActivity sign = signScreen.get();
        sign.findViewById(AccountViewIds.QQAuthButton).performClick();
        final Intent[] next = new Intent[1];
        idleUntil(new Condition() {
            public boolean holds() {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started == null) started = shadowOf(sign).getNextStartedActivity();
                String screen = started == null || started.getComponent() == null ? null : started.getComponent().getClassName();
                if (WXEntryActivity.class.getName().equals(screen)) {
                    Robolectric.buildActivity(WXEntryActivity.class, started).create();
                } else if (started != null && !GlobalActivityDialog.class.getName().equals(screen)) {
                    // (a pop-up over the screen left, such as the upgrade dialog, is not where the sign-in goes)
                    next[0] = started;
                }
                return next[0] != null;
            }
        }, 20000);
        // The system's part: the finished sign-in screen is destroyed.
        if (sign.isFinishing()) signScreen.pause().stop().destroy();
        return next[0];
    }

    public static boolean hasBitmap(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    /** Prints the visible texts (and pictures) of the screen, walking the decor view. */
    public static void print(String screen, Activity activity) {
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
