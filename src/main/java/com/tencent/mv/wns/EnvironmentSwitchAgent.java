/*
 * Holds a list of selectable server environments and points the shared WnsClient at one of them.
 * switchEnvironment rebuilds the list from fixed endpoints plus a custom one read from
 * preferences. In debuggable builds it then applies the config that matches the saved
 * "TinNewService" value, unless that value is WORK_ENVIROMENT. setConfig applies a given config
 * directly. applyEnvironment either clears the server URL or builds a JSON host map through
 * buildHostConfig and withPort. The static list stays null until switchEnvironment has run.
 */
package com.tencent.mv.wns;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.debug.DebugUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.wns.env.Endpoint;
import com.tencent.mv.wns.env.EnvironmentConfig;
import com.tencent.mv.wns.env.SwitchEnviromentAgent;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.WnsClient;

import java.util.ArrayList;

/**
 * 网络环境切换
 * 
 */
public class EnvironmentSwitchAgent implements SwitchEnviromentAgent
{
    /**
     * Static and replaced by a new list on each switchEnvironment call. Any list handed out
     * earlier by getConfigs keeps the old entries.
     */
    private static ArrayList<EnvironmentConfig> environments;

    /**
     * Created eagerly at class load; its constructor fetches the shared client from
     * WnsClientHolder, creating that client on first use.
     */
    private static EnvironmentSwitchAgent instance = new EnvironmentSwitchAgent();

    private WnsClient wnsClient;

    private static void initEnvironments()
    {
        environments = new ArrayList<EnvironmentConfig>();
        // The first entry is WORK_ENVIROMENT, which carries no endpoint.
        environments.add(new EnvironmentConfig(
                SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV001,
                new Endpoint(0, "203.0.113.1",
                        "203.0.113.2", "203.0.113.3")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DB2,
                new Endpoint(0, "203.0.113.4")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV004,
                new Endpoint(0, "203.0.113.5",
                        "203.0.113.6", "203.0.113.7")));
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.DEV005,
                new Endpoint(0, "203.0.113.8")));
        // The custom server of the server setting screen, saved there as "ip:port".
        String selfDefine = AppContext.getPreferencesManager().getPreferences().getString("self_define_ip", null);
        // An empty or missing saved value yields a SELF_DEFINE config built with a null endpoint.
        environments.add(new EnvironmentConfig(SwitchEnviromentAgent.EnvironmentType.SELF_DEFINE,
                TextUtils.isEmpty(selfDefine) ? null : new Endpoint(0, selfDefine)));
    }

    private EnvironmentSwitchAgent()
    {
        this.wnsClient = WnsClientHolder.getInstance().getWnsClient();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static EnvironmentSwitchAgent getInstance()
    {
        return instance;
    }

    /* package */void switchEnvironment(Context context)
    {
        // The list is rebuilt before the debuggable check, so getConfigs returns a list after this
        // call even in release builds.
        initEnvironments();
        // Release builds stop here and leave the client's server URL as it is.
        if (DebugUtils.checkDebuggable(AppContext.getApplication())) {
            // An unset preference defaults to WORK_ENVIROMENT, which matches the first entry and
            // then applies nothing.
            int currentEnviromentValue = AppContext.getPreferencesManager()
                    .getPreferences().getInt("TinNewService",
                    SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT.getValue());
            EnvironmentConfig currentEnviroment = null;
            if (environments != null) {
                for (EnvironmentConfig env : environments) {
                    // The first entry whose type value equals the saved value wins; entries with
                    // no type are skipped.
                    if (env.getEnvironment() != null
                            && currentEnviromentValue == env.getEnvironment()
                                    .getValue()) {
                        currentEnviroment = env;
                        break;
                    }
                }
            }

            QZoneLog.info("WnsSwitchEnviromentAgent",
                    "currentEnviromentValue:" + currentEnviromentValue
                            + ",currentEnviroment:" + currentEnviroment);

            // A saved value that matches no entry also leaves currentEnviroment null, and nothing
            // is applied.
            if (currentEnviroment != null
                    && currentEnviroment.getEnvironment() != SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT) {
                applyEnvironment(currentEnviroment, false);
            }
        }
    }

    private void applyEnvironment(EnvironmentConfig config, boolean isSetMode)
    {
        if (config != null) {
            QZoneLog.info("ShowOnDevice", "切换环境至" + config.getEnvironment());
            // WORK_ENVIROMENT, or a config with no endpoint, clears the server URL by passing null.
            // A null config does nothing.
            if (config.getEnvironment() == SwitchEnviromentAgent.EnvironmentType.WORK_ENVIROMENT
                    || (config.getEndpoint(0) == null && config.getEndpoint(1) == null && config.getEndpoint(2) == null)) {
                this.wnsClient.setServerUrl((String) null);
            } else {
                this.wnsClient.setServerUrl(buildHostConfig(config));
            }
        }
    }

    /**
     * Builds the JSON host map for setServerUrl, adding port 8080 to each host without a port.
     * Example: a mobile endpoint with title h, an empty address and note t gives cmcc h:8080,
     * unicom h:8080, telecom t:8080, and h:8080 for wifi and default; title h:1234 gives h:1234.
     */
    private String buildHostConfig(EnvironmentConfig config)
    {
        // Index 0 feeds the mobile host, 1 the cmcc host and 2 the wifi host.
        Endpoint mobileEndpoint = config.getEndpoint(0);
        Endpoint wifiEndpoint = config.getEndpoint(2);
        Endpoint cmccEndpoint = config.getEndpoint(1);

        String cmcc, unicom, telecom, wifi;
        if (mobileEndpoint != null) {
            // one endpoint serves every network; the wifi endpoint is not used
            String host = mobileEndpoint.getTitle();
            unicom = !TextUtils.isEmpty(mobileEndpoint.getAddress())
                    ? mobileEndpoint.getAddress() : host;
            telecom = !TextUtils.isEmpty(mobileEndpoint.getNote())
                    ? mobileEndpoint.getNote() : host;
            cmcc = host;
            wifi = host;
        } else {
            // With no mobile endpoint, the cmcc endpoint supplies the three carriers, using the
            // same fallbacks to its title. The wifi endpoint's title supplies wifi and default.
            if (cmccEndpoint != null) {
                cmcc = cmccEndpoint.getTitle();
                unicom = !TextUtils.isEmpty(cmccEndpoint.getAddress())
                        ? cmccEndpoint.getAddress() : cmcc;
                telecom = !TextUtils.isEmpty(cmccEndpoint.getNote())
                        ? cmccEndpoint.getNote() : cmcc;
            } else {
                cmcc = null;
                unicom = null;
                telecom = null;
            }
            wifi = wifiEndpoint != null ? wifiEndpoint.getTitle() : null;
        }

        // The result has the shape
        // {"mobile":{"cmcc":"…","unicom":"…","telecom":"…"},"wifi":"…","default":"…"}.
        StringBuilder json = new StringBuilder();
        json.append("{");

        json.append("\"mobile\":");
        json.append("{");
        json.append("\"cmcc\":\"").append(withPort(cmcc))
                .append("\",");

        json.append("\"unicom\":\"").append(withPort(unicom))
                .append("\",");

        json.append("\"telecom\":\"").append(withPort(telecom))
                .append("\"");
        json.append("},");

        // wifi and default use the same host
        json.append("\"wifi\":\"").append(withPort(wifi))
                .append("\",");

        json.append("\"default\":\"").append(withPort(wifi))
                .append("\"");

        json.append("}");

        return json.toString();
    }

    /**
     * Any colon anywhere in the host counts as a port, so a host is either kept whole or gets
     * ":8080" appended.
     */
    private static String withPort(String host)
    {
        return host != null && host.indexOf(':') >= 0 ? host : host + ":8080";
    }

    /**
     * Unlike switchEnvironment, this skips the debuggable check and also applies WORK_ENVIROMENT,
     * which clears the server URL.
     */
    @Override
    public void setConfig(EnvironmentConfig config)
    {
        applyEnvironment(config, true);
    }

    /**
     * Returns the live static list rather than a copy, or null if switchEnvironment has not run
     * yet.
     */
    @Override
    public ArrayList<EnvironmentConfig> getConfigs()
    {
        return environments;
    }
}
