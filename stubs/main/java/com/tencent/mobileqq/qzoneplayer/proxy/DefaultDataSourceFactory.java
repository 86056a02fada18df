// Stand-in for the QZone video player proxy library (not available): local files are read directly, http through the
// cache when there is one.
package com.tencent.mobileqq.qzoneplayer.proxy;

import com.tencent.mobileqq.qzoneplayer.cache.CacheDataSource;
import com.tencent.mobileqq.qzoneplayer.cache.CacheStore;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.FileDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource;

class DefaultDataSourceFactory implements DataSourceFactory {
    private final CacheStore cache;
    private final RetryPolicy retryPolicy;

    DefaultDataSourceFactory(CacheStore cache, RetryPolicy retryPolicy) {
        this.cache = cache;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public DataSource createDataSource(String url) {
        if (url.startsWith("/") || url.startsWith("file:")) {
            return new FileDataSource();
        }
        HttpDataSource http = new HttpDataSource(retryPolicy);
        return cache == null ? http : new CacheDataSource(cache, http);
    }
}
