/*
 * Application subclass that sets up global state at process start and makes the image loader fetch
 * images through the shared download manager.
 */
package com.tencent.mv.view.module.chart.test;

import android.app.Application;

import com.tencent.base.AppGlobals;
import com.tencent.component.imageloader.ImageLoader;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.download.DownloadManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.initialize(this, null);
        AppContext.setApplication(this);
        // Must run after AppContext.setApplication, because the download manager is obtained from
        // AppContext.getApplication().
        ImageLoader.getInstance(this).setDownloader(DownloadManager.getInstance(AppContext.getApplication()));
    }
}
