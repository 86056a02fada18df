/*
 * Runs app startup in a fixed order. initAll calls five initializers in every process. Only in the
 * main process does it then set up the business service, network, config observation, the upgrade
 * decoder, the network engine, the video player and the download manager.
 */
package com.tencent.mv.common;

import android.app.Application;
import android.content.Context;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.init.AppInitializer;
import com.tencent.mv.common.init.BaseInitializer;
import com.tencent.mv.common.init.DebugInitializer;
import com.tencent.mv.common.init.LoginInitializer;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.common.init.UtilsInitializer;
import com.tencent.mv.media.proxy.MediaProxyCache;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.upgrade.AppUpgradeDataConverter;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class TinAppInitializer {
    /**
     * Created when the class loads, before initAll runs, so it exists by the time initPlayer
     * installs ProxyUrlProvider, which routes player URLs through it.
     */
    static final MediaProxyCache proxyCache = new MediaProxyCache();

    private TinAppInitializer() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static void initAll(Application self, boolean isMainProcess) {
        DebugInitializer.init(self, isMainProcess);
        AppInitializer.init(self, isMainProcess);
        BaseInitializer.init(self, isMainProcess);
        UtilsInitializer.init(self, isMainProcess);
        LoginInitializer.getInstance().init(self, isMainProcess);
        if (isMainProcess) {
            TinBusinessService.init(self);
            NetworkInitializer.init(self);
            initServices(self);
            TinListService.getInstance().registerDecoder("GetUpgradeInfo", new AppUpgradeDataConverter());
            initNetwork(self);
            initPlayer(self);
            // The result is discarded; the call is made only for its effect during startup.
            MvDownloadManager.getInstance();
        }
    }

    private static void initNetwork(Context context) {
        NetworkEngine.getInstance().init(context);
    }

    private static void initServices(Context context) {
        AppContext.getConfigManager().registerObserver();
    }

    /**
     * Guarded by isInitialized, so a second call adds no second PlayerConfigApplier. The default
     * cache is 700 × 1024 × 1024 = 734003200 bytes, in the same unit PlayerConfigApplier uses;
     * that class skips a config value of 700 because it equals this default.
     */
    private static void initPlayer(Context context) {
        if (!QzonePlayerHelper.isInitialized()) {
            QzonePlayerHelper.init(context);
            QzonePlayerHelper.getInstance().setLogger(new PlayerLogAdapter());
            PlayerConfig.getInstance().setUrlConverter(new ProxyUrlProvider());
            // 700 MB default proxy cache
            PlayerConfig.getInstance().setCacheMaxSize(734003200L);
            AppContext.getConfigManager().addListener(new PlayerConfigApplier());
        }
    }
}
