/*
 * Lazily created singleton IP strategy that collects the direct download IP lists (the "master"
 * keys) for photos, the A and B photo groups and video from ConfigStore, and applies them through
 * IpConfigStrategy.applyConfig. The constructor loads once and subscribes to event code 1 from
 * ConfigStore. Each such event, handled on the post thread, logs the change and reloads. Unlike
 * the backup strategy, it leaves the superclass mode unchanged.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.downloader.strategy.IpConfigStrategy;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.common.BaseActivityNames;
import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

public class DirectIpConfigStrategy extends IpConfigStrategy
        implements
        Observer
{
    /**
     * Zero-length array that serves only as the lock object for the double-checked creation in
     * getInstance.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * volatile, so the unsynchronized null check in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile DirectIpConfigStrategy INSTANCE = null;
    /**
     * Initialized at the declaration, so the map already exists when the constructor calls
     * loadConfig.
     */
    private Map<String, String> configMap = new HashMap<>();

    private DirectIpConfigStrategy()
    {
        loadConfig();
        EventCenter.instance.addObserver(this, new EventSource(BaseActivityNames.activityClassName, ConfigStore.getInstance()), new int[]
                {
                        1
                });
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static DirectIpConfigStrategy getInstance()
    {
        if (INSTANCE == null)
        {
            synchronized (LOCK)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new DirectIpConfigStrategy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected String getName()
    {
        return "TinDirectIPConfigStrategy";
    }

    private void loadConfig()
    {
        QZoneLog.info("TinDirectIPConfigStrategy", "initConfig");
        // Clearing first means every reload rebuilds the full set of eight section/key entries
        // from current ConfigStore values.
        configMap.clear();
        putConfig(configMap, "PhotoSvrList", "DownloadDirectIP");
        putConfig(configMap, "ExtraConfig", "photo_masterIplist");
        putConfig(configMap, "PhotoABSvrList", "DownloadDirectIP_a");
        putConfig(configMap, "ExtraConfig", "photo_masterIplist_a");
        putConfig(configMap, "PhotoABSvrList", "DownloadDirectIP_b");
        putConfig(configMap, "ExtraConfig", "photo_masterIplist_b");
        putConfig(configMap, "VideoSvrList", "DownloadDirectIPVideo");
        putConfig(configMap, "ExtraConfig", "video_masterIplist");
        // The whole map is applied each time, so the superclass always receives the latest
        // snapshot rather than a delta.
        super.applyConfig(configMap);
    }

    private void putConfig(Map<String, String> map, String section, String key)
    {
        if (map != null && section != null && key != null)
        {
            // Entries are keyed as section + "||" + key, for example
            // "ExtraConfig||photo_masterIplist", and hold the ConfigStore string for that pair.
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
        // The event must come from the ConfigStore instance under the expected source name; other
        // events are skipped.
        if (BaseActivityNames.activityClassName.equals(event.source.getName()) && event.source.getSender() == ConfigStore.getInstance())
        {
            switch (event.what)
            {
                case 1:
                    // Logged before reloading, so the log shows each config-change reload.
                    QZoneLog.info("TinDirectIPConfigStrategy", "EVENT_TIN_CONFIG_CHANGE");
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
