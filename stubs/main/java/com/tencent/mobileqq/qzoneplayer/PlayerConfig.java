// Stand-in for the QZone video player proxy library (not available): the player proxy's settings.
package com.tencent.mobileqq.qzoneplayer;

import com.tencent.mobileqq.qzoneplayer.listener.PlayerListener;
import com.tencent.mobileqq.qzoneplayer.log.PlayerLogger;
import com.tencent.mobileqq.qzoneplayer.proxy.DataSourceFactory;
import com.tencent.mobileqq.qzoneplayer.proxy.UrlConverter;

public class PlayerConfig {
    private static final PlayerConfig INSTANCE = new PlayerConfig();

    private volatile String cacheDir;
    private volatile long maxCacheSize = 700L * 1024 * 1024;
    private volatile PlayerLogger logger;
    private volatile PlayerListener statsListener;
    private volatile UrlConverter urlConverter;

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    /** Off: the player is given the source URLs; on, QzonePlayerHelper.init starts VideoProxy. */
    public boolean isProxyEnabled() {
        return false;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public void setCacheMaxSize(long size) {
        maxCacheSize = size;
    }

    public int getCorePoolSize() {
        return 2;
    }

    public int getMaxPoolSize() {
        return 16;
    }

    /** null: the proxy's default (cache + http/file). */
    public DataSourceFactory getDataSourceFactory() {
        return null;
    }

    public PlayerLogger getLogger() {
        return logger;
    }

    public void setLogger(PlayerLogger logger) {
        this.logger = logger;
    }

    /** The download statistics listener. */
    public PlayerListener getReporter() {
        return statsListener;
    }

    public void setStatsListener(PlayerListener listener) {
        statsListener = listener;
    }

    public void setUrlConverter(UrlConverter converter) {
        urlConverter = converter;
    }
}
