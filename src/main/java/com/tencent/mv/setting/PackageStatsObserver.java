/*
 * Receives package size statistics from the platform package manager through its binder callback.
 * It logs a breakdown of the cache, external cache, data, external data and code sizes. It then
 * turns the cache total into display text, posted on the SettingFragment.TAG event source with
 * what 0, which the fragment observes to fill its cache size label.
 */
package com.tencent.mv.setting;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.text.format.Formatter;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class PackageStatsObserver extends IPackageStatsObserver.Stub {
    PackageStatsObserver() {
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        QZoneLog.info(SettingFragment.TAG, "缓存大小=" + Formatter.formatFileSize(AppContext.getApplication(), stats.cacheSize) + "\nExtra缓存大小=" + Formatter.formatFileSize(AppContext.getApplication(), stats.externalCacheSize) + "\n数据大小=" + Formatter.formatFileSize(AppContext.getApplication(), stats.dataSize) + "\nExtra数据大小=" + Formatter.formatFileSize(AppContext.getApplication(), stats.externalDataSize) + "\n程序大小=" + Formatter.formatFileSize(AppContext.getApplication(), stats.codeSize));
        // Internal and external cache are added before formatting. For example, 1,048,576 +
        // 524,288 gives 1,572,864 bytes, shown as one size string.
        String cacheSize = Formatter.formatFileSize(AppContext.getApplication(), stats.cacheSize + stats.externalCacheSize);
        EventCenter.instance.post(new EventSource(SettingFragment.TAG), 0, Event.EventRank.NORMAL, cacheSize);
    }
}
