/*
 * Lazily created singleton IP strategy that gathers backup download IP lists for photos, the A and
 * B photo groups and video from ConfigStore, and hands them to IpConfigStrategy.applyConfig. The
 * constructor loads the config once and subscribes to event code 1 from the ConfigStore event
 * source. When that event arrives on the post thread, loadConfig rebuilds the map and applies it
 * again.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.downloader.strategy.IpConfigStrategy;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.common.BaseActivityNames;
import com.tencent.mv.common.ConfigStore;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

public class BackupIpConfigStrategy extends IpConfigStrategy implements Observer
{

    /**
     * Zero-length array used only as the monitor for getInstance's double-checked locking.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * volatile, so a thread that reads a non-null INSTANCE outside the lock sees a fully
     * constructed object.
     */
    private static volatile BackupIpConfigStrategy INSTANCE = null;
    private Map<String, String> configMap;

    private BackupIpConfigStrategy()
    {
        configMap = new HashMap<>();
        setMode(2);
        loadConfig();
        EventCenter.instance.addObserver(this,
            new EventSource(BaseActivityNames.activityClassName, ConfigStore.getInstance()),
            new int[] {
                1
            });
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static BackupIpConfigStrategy getInstance()
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new BackupIpConfigStrategy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected String getName()
    {
        return "TinBackupIPConfigStrategy";
    }

    private void loadConfig()
    {
        // Cleared so that each reload starts from an empty map before the eight entries are put
        // and applied.
        configMap.clear();
        putConfig(configMap, "PhotoSvrList", "DownloadBackupIP");
        putConfig(configMap, "ExtraConfig", "photo_backupIplist");
        putConfig(configMap, "PhotoABSvrList", "DownloadBackupIP_a");
        putConfig(configMap, "ExtraConfig", "photo_backupIplist_a");
        putConfig(configMap, "PhotoABSvrList", "DownloadBackupIP_b");
        putConfig(configMap, "ExtraConfig", "photo_backupIplist_b");
        putConfig(configMap, "VideoSvrList", "DownloadBackupIPVideo");
        putConfig(configMap, "ExtraConfig", "video_backupIplist");
        super.applyConfig(configMap);
    }

    private void putConfig(Map<String, String> map, String section, String key)
    {
        if (map != null && section != null && key != null)
        {
            // The key joins section and key with "||", e.g. "PhotoSvrList||DownloadBackupIP". The
            // value is whatever ConfigStore returns for that pair, and HashMap accepts a null
            // value.
            map.put((new StringBuilder()).append(section).append("||").append(key).toString(),
                ConfigStore.getInstance().getString(section, key));
        }
    }

    @Override
    public void onEventMainThread(Event event)
    {
    }

    @Override
    public void onEventPostThread(Event event)
    {
        // Both the source name and the sender identity must match, so change events from any other
        // sender are ignored.
        if (BaseActivityNames.activityClassName.equals(event.source.getName()) && event.source.getSender() == ConfigStore.getInstance())
        {
            switch (event.what)
            {
                case 1:
                    loadConfig();
                    break;
            }
        }
    }

    @Override
    public void onEventAsync(Event event)
    {
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
    }
}
