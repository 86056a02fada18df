/*
 * Application entry point that loads an optional hot-fix patch first and then wires the app's
 * process-wide services. attachBaseContext tracks activities, installs MultiDex, checks a
 * versioned patch jar against an MD5 stored in preferences, loads the patch only on a match and
 * records the outcome in two flags. onCreate registers the lifecycle listener and runs shared
 * initialisers in every process. Only in the main process does it install the proxy
 * implementations, start video history and splash, and report the patch outcome. md5OfFile and
 * toHex compute the lowercase hex digest used for the patch check.
 */
package com.tencent.mv;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.multidex.MultiDex;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.debug.DebugUtils;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.ProcessUtils;
import com.tencent.hotfix.HotfixManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.common.TinAppInitializer;
import com.tencent.mv.common.init.NoOpBaseLogger;
import com.tencent.mv.common.global.GlobalEventHandler;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.detail.MVDetailProxy;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.module.classification.router.ClassificationRouter;
import com.tencent.mv.module.collection.proxy.CollectionProxy;
import com.tencent.mv.module.homepage.gift.UpdateGiftHandler;
import com.tencent.mv.module.maintab.presenter.MainTabPresenter;
import com.tencent.mv.module.profile.proxy.ProfileProxyImplement;
import com.tencent.mv.module.search.launch.SearchPageLauncher;
import com.tencent.mv.module.share.qq.QqShareProvider;
import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.feedback.FeedbackProxy;
import com.tencent.mv.proxy.holder.ProxyHolderInterface;
import com.tencent.mv.proxy.maintab.MainTabProxy;
import com.tencent.mv.proxy.homepage.HomePageProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.registry.ProxyRegistry;
import com.tencent.mv.proxy.search.SearchProxyInterface;
import com.tencent.mv.proxy.setting.SettingInitInterface;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.splash.SplashManager;
import com.tencent.mv.setting.SettingInitImpl;
import com.tencent.mv.web.launcher.UrlLauncher;
import com.tencent.mv.wns.WnsClientHolder;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class MvRealApplication extends Application
{
    /**
     * Also used as the log tag by AppLifecycleListener.
     */
    static final String TAG = MvRealApplication.class.getSimpleName();
    private static final String PERF_TAG = MvRealApplication.class.getSimpleName() + "_Perf";
    /**
     * Passed to AppGlobals.initialize at the end of attachBaseContext.
     */
    private static HostInterface baseCallback = new NoOpBaseLogger();
    private static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f' };
    /**
     * Epoch seconds of the latest foreground entry, 0 until the first one; AppLifecycleListener
     * writes it on both transitions.
     */
    public long foregroundTime;
    /**
     * Stays true unless a patch whose MD5 matched fails to load, so "no patch" and "patch loaded"
     * both report success.
     */
    private boolean hotfixApplied = true;
    /**
     * Set only when the patch file's digest equals the stored one.
     */
    private boolean hasHotfixPatch = false;

    /**
     * Registered with ActivityTracker in onCreate.
     */
    ApplicationCallbacks lifecycleCallback = new AppLifecycleListener(this);

    @Override
    protected void attachBaseContext(Context base)
    {
        try
        {
            ActivityTracker.getInstance().attach(this);

            // MultiDex.install needs the base context attached, so super.attachBaseContext must
            // come first.
            super.attachBaseContext(base);

            MultiDex.install(this);

            PackageInfo info = null;
            // If package info cannot be read, info stays null and the whole hot-fix step is
            // skipped, leaving both flags at their defaults.
            try
            {
                info = base.getPackageManager().getPackageInfo(base.getPackageName(), 0);
            }
            catch (Throwable thr)
            {
            }

            if (info != null)
            {
                // patch
                HotfixManager.getInstance().init(this);
                // The patch path is versioned, e.g. versionName 2.1 gives
                // <filesDir>/2.1.patch.jar, so each app version looks for its own file.
                String dexPath = base.getFilesDir().getAbsolutePath().concat("/" + info.versionName + ".patch.jar");

                // The expected digest comes from a per-package preferences file under a
                // per-version key.
                String md5 = base.getSharedPreferences(info.packageName + "_hotfix_md5", Context.MODE_PRIVATE)
                        .getString(info.versionName + "_patchMD5", "");

                LegacyLogUtils.info(TAG, "hotfixPatch=" + dexPath + ",patchMd5=" + md5);

                // loadPatch runs only when the stored digest matches the file's; otherwise the
                // patch is ignored and only an error is logged.
                if (md5.equals(md5OfFile(new File(dexPath))))
                {
                    hasHotfixPatch = true;
                    hotfixApplied = HotfixManager.getInstance().loadPatch(dexPath);
                }
                else
                {
                    LegacyLogUtils.error(TAG, "hotfixPatch md5 is not match");
                }
            }


        }
        catch (IllegalStateException e)
        {
            // Only IllegalStateException is caught; after it, startup continues to
            // AppGlobals.initialize.
            e.printStackTrace();
        }
        AppGlobals.initialize(this, baseCallback);
    }

    @Override
    public void onCreate()
    {
        LegacyLogUtils.info(TAG, "MvRealApplication onCreate");
        super.onCreate();

        // Installed in every process, ahead of the other proxies that only the main process sets.
        MainTabProxy.setInstance(new com.tencent.mv.module.chart.dispatch.ChartDetailProxy());

        // Must come before the ChannelInfo lookup below, which reads AppContext.getApplication().
        AppContext.setApplication(this);

        ActivityTracker.getInstance().addAppCallback(lifecycleCallback);

        // Computed once; the rest of onCreate splits its work between every process and the main
        // process only.
        boolean isMainProcess = ProcessUtils.isMainProcess(this);

        TinAppInitializer.initAll(this, isMainProcess);

        if (isMainProcess && DebugUtils.isDebuggable(this)
                && ChannelInfo.getChannelId(AppContext.getApplication(), "").equals("LOCAL"))
        {
        }

        // In debug mode the WNS client is pointed at a fixed test server before any main-process
        // service starts.
        if (AppDebug.isDebugEnabled())
        {
            LegacyLogUtils.info(TAG, "应用处于调试模式,默认测试环境");
            WnsClientHolder.getInstance().getWnsClient().setDebugServerAddress("203.0.113.10:8080");
        }

        GlobalEventHandler.getInstance().start();

        if (isMainProcess)
        {
            // Each setInstance binds a module implementation to its proxy type so other modules
            // reach it through that type; this happens only in the main process.
            SignProxy.setInstance(new SignProxyImplement());
            ProfileProxyInterface.setInstance(new ProfileProxyImplement());
            DetailProxy.setInstance(new MVDetailProxy());
            SettingInitInterface.setInstance(new SettingInitImpl());

            WebProxyInterface.setInstance(new UrlLauncher());
            ShareProxyInterface.setInstance(new QqShareProvider());
            HomePageProxy.setInstance(new UpdateGiftHandler());

            SearchProxyInterface.setInstance(new SearchPageLauncher());
            FeedbackProxy.setInstance(new com.tencent.mv.module.feedback.proxy.FeedbackProxy());

            ProxyHolderInterface.setInstance(new MainTabPresenter());
            ProxyRegistry.setInstance(new CollectionProxy());

            ClassificationProxy.setInstance(new ClassificationRouter());

            // Starts the asynchronous history load and subscribes to like events;
            // VideoHistory.start may run only once.
            VideoHistory.getInstance().start();
            SplashManager.getInstance().init(this);

            // Loads the screen metrics now, on the main thread.
            ScreenUtils.getScreenWidth();


            // Reports the outcome of attachBaseContext: result is 0 when no patch was loaded or
            // the load succeeded, and -1 when loadPatch failed; hasPatch is 1 only when the digest
            // matched.
            Map<String, String> params =  new HashMap();
            params.put("result", hotfixApplied ? "0" : "-1");
            params.put("hasPatch", hasHotfixPatch ? "1" : "0");
            ReportUtils.reportEvent("110001", params);
        }
    }

    @Override
    public void onTerminate()
    {
        QZoneLog.info(TAG, "onTerminate");
        boolean isMainProcess = ProcessUtils.isMainProcess(this);
        if (isMainProcess)
        {
        }
        super.onTerminate();
    }

    @Override
    public void onLowMemory()
    {
        boolean isMainProcess = ProcessUtils.isMainProcess(this);
        if (isMainProcess)
        {
        }
        super.onLowMemory();
    }

    /**
     * Turns each byte into two lowercase hex digits; the expression parses as 0xff & (bs[i] +
     * 256), which gives the unsigned value, e.g. byte -16 gives 240 and the text f0.
     */
    private static String toHex(byte[] bs)
    {
        String s = "";
        for (int i = 0; i < bs.length; i++)
        {
            int j = 0xff & bs[i] + 256;
            s += HEX_DIGITS[(j >> 4 & 0xf)];
            s += HEX_DIGITS[(j & 0xf)];
        }
        return s;
    }

    /**
     * Maps the whole file read-only and returns its MD5 as hex, or an empty string if opening,
     * mapping or hashing throws, for example when the file is missing.
     */
    private static String md5OfFile(File file) {
        String result = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer buffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(buffer);
            result = toHex(digest.digest());
        }
        catch (Exception e) {
        }
        finally {
            // Errors on close are ignored so they cannot replace the computed digest.
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception e) {
                }
            }
        }
        return result;
    }
}
