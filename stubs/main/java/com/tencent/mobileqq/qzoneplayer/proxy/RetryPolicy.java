// Stand-in for the QZone video player proxy library (not available): gives the URL to retry a failed upstream request
// with (null or empty: give up).
package com.tencent.mobileqq.qzoneplayer.proxy;

import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.HttpDataSourceException;

public interface RetryPolicy {
    String retryUrl(String url, int retryCount, HttpDataSourceException exception);
}
