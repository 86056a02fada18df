package com.tencent.wns.session;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.config.Operator;
import com.tencent.wns.config.WnsConfig;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The servers a session may open, from the app's server setting: either "host:port" or the JSON
 * of WnsClient.setServerUrl ({"mobile":{"cmcc":..,"unicom":..,"telecom":..},"wifi":..,"default":..},
 * each "host:port"). The entry for the current network comes first, then "default", then the
 * rest. Only the first port of an address counts ("h:1234:8080" is h, port 1234).
 */
public class ServerManager {

    private final ArrayList<ServerProfile> servers = new ArrayList<ServerProfile>();

    public ServerManager() {
    }

    public ServerManager(String setting) {
        if (setting == null || setting.trim().length() == 0) return;
        try {
            if (setting.trim().startsWith("{")) {
                JSONObject json = new JSONObject(setting);
                JSONObject mobile = json.optJSONObject("mobile");
                if (NetworkState.isWifi()) add(json.optString("wifi"));
                else if (mobile != null) add(mobile.optString(carrier()));
                add(json.optString("default"));
                add(json.optString("wifi"));
                if (mobile != null) {
                    add(mobile.optString("cmcc"));
                    add(mobile.optString("unicom"));
                    add(mobile.optString("telecom"));
                }
            } else {
                add(setting.trim());
            }
        } catch (Exception e) {
            com.tencent.wns.log.Logger.error("ServerManager", "bad server setting " + setting);
        }
    }

    /** The "mobile" entry of the current carrier (WnsConfig's operator code); cmcc for another one. */
    private static String carrier() {
        String operator = WnsConfig.getOperator();
        if (String.valueOf(Operator.Unicom.operatorCode()).equals(operator)) return "unicom";
        if (String.valueOf(Operator.CMCT.operatorCode()).equals(operator)) return "telecom";
        return "cmcc";
    }

    private void add(String address) {
        if (address == null || address.length() == 0 || address.startsWith("null")) return;
        String[] parts = address.split(":");
        int port = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 8080;
        for (ServerProfile p : servers) {
            if (p.getServerIP().equals(parts[0].trim()) && p.getServerPort() == port) return;
        }
        servers.add(new ServerProfile(parts[0].trim(), port, 1, 1));
    }

    public boolean isReady() {
        return !servers.isEmpty();
    }

    public ServerProfile[] getServers(boolean testSession) {
        return servers.isEmpty() ? new ServerProfile[0] : new ServerProfile[] { servers.get(0) };
    }

    /** The server after the one that failed, or null when none is left. */
    public ServerProfile[] getNextServers(ServerProfile failServer, int failReason) {
        int i = servers.indexOf(failServer);
        return i >= 0 && i + 1 < servers.size() ? new ServerProfile[] { servers.get(i + 1) } : null;
    }

    public boolean hasServers() {
        return !servers.isEmpty();
    }

    /** Moves a server that opened to the front, so the next session tries it first. */
    public boolean saveServer(ServerProfile server) {
        if (!servers.remove(server)) return false;
        servers.add(0, server);
        return true;
    }
}
