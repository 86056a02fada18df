// Stand-in for the QZone video player proxy library (not available): makes the data source for a source URL.
package com.tencent.mobileqq.qzoneplayer.proxy;

import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;

public interface DataSourceFactory {
    DataSource createDataSource(String url);
}
