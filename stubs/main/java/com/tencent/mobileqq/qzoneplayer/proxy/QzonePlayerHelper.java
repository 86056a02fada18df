// Stand-in for the QZone video player proxy library (not available): the app's entry to the video
// proxy (VideoProxy, caching in <cache dir>/video_cache). The proxy runs only when PlayerConfig
// enables it; with no proxy running URLs pass through unchanged and nothing is cached.
package com.tencent.mobileqq.qzoneplayer.proxy;

import android.content.Context;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.log.PlayerLogger;

import java.io.File;

public class QzonePlayerHelper {
    private static volatile QzonePlayerHelper instance;

    private final VideoProxy proxy;

    private QzonePlayerHelper(VideoProxy proxy) {
        this.proxy = proxy;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            PlayerConfig config = PlayerConfig.getInstance();
            if (config.getCacheDir() == null) {
                config.setCacheDir(new File(context.getCacheDir(), "video_cache").getPath());
            }
            instance = new QzonePlayerHelper(config.isProxyEnabled() ? new VideoProxy() : null);
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static QzonePlayerHelper getInstance() {
        return instance;
    }

    public void setLogger(PlayerLogger logger) {
        PlayerConfig.getInstance().setLogger(logger);
    }

    public String getProxyUrl(String url) {
        return proxy == null ? url : proxy.getProxyUrl(url);
    }

    public boolean isCached(String url) {
        return proxy != null && proxy.isCached(url);
    }

    public long getDownloadedBytes(String url) {
        return proxy == null ? 0 : proxy.getCachedLength(url);
    }

    /** The cache keeps bytes, not play time: no duration is known. */
    public long getCacheDuration(String url) {
        return 0;
    }

    public void setVKeyRetryHandler(String url, RetryPolicy policy) {
        if (proxy != null) {
            proxy.registerRetryPolicy(url, policy);
        }
    }

    public void setUrlErrorReporter(String url, RequestListener listener) {
        if (proxy != null) {
            proxy.registerListener(url, listener);
        }
    }

    public void clearHandlers(String url) {
        if (proxy != null) {
            proxy.unregisterListener(url);
            proxy.unregisterRetryPolicy(url);
        }
    }

    /** Stops every download the proxy is serving. */
    public void stopAll() {
        if (proxy != null) {
            proxy.shutdown();
        }
    }

    public void stopDownload(String url) {
        stopAll();
    }

    public void stopPreload() {
        stopAll();
    }

    public void handleEmptyUrl() {
        stopAll();
    }

    public void release() {
        stopAll();
    }

    /** Before a new source: the proxy keeps nothing per source to reset. */
    public void reset() {
    }
}
