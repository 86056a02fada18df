/*
 * Holds one ConfigSettings for the process and merges server-delivered config into it. The
 * settings, heartbeat and WNS getters all return that same object. The server and speed-test lists
 * are parsed again from flat keys on every call, so they reflect the latest update.
 */
package com.tencent.wns.config;

import com.tencent.wns.log.Logger;
import com.tencent.wns.service.WnsNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * The config the WNS server delivers (mobile_get_config_rsp), kept for the service.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private final ConfigSettings settings = new ConfigSettings();

    public static ConfigManager getInstance() {
        return instance;
    }

    public void updateConfig(Map<String, String> cookies, int sceneFlag, Map<String, Map<String, Object>> config) {
        // A null config leaves the settings untouched and sends no event, but is still logged with
        // 0 sections.
        if (config != null) {
            settings.update(config);
            // Listeners get a copy of the outer map, so later changes to the caller's map of
            // sections do not reach them; the section maps inside are shared.
            WnsNotifier.sendEvent(1, 0, new HashMap<String, Map<String, Object>>(config));
        }
        Logger.i("ConfigManager", "config updated, scene=" + sceneFlag + ", sections=" + (config == null ? 0 : config.size()));
    }

    public long getLong(String key, long def) {
        return settings.getLong(key, def);
    }

    public ConfigSettings getSettings() {
        return settings;
    }

    public ConfigSettings getHeartbeatConfig() {
        return settings;
    }

    public ConfigSettings getWnsConfig() {
        return settings;
    }

    public ServerConfig getServerConfig() {
        // When "ServerList" is missing the result is an empty ServerConfig.
        return new ServerConfig((String) settings.get("ServerList", null));
    }

    /** Null when the config names no speed test targets. */
    public SpeedTestConfig getSpeedTestConfig() {
        Object targets = settings.get("SpeedTestTargets", null);
        // toString accepts any value type and parses it as "type:ip:port;..." text.
        return targets == null ? null : new SpeedTestConfig(targets.toString());
    }
}
