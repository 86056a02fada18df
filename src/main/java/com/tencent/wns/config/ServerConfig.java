/*
 * Parses a ';'-separated list of "type:ip:port" entries into IpConfig objects, skipping any
 * malformed entry.
 */
package com.tencent.wns.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses from the config section "ServerList" ("type:ip:port" entries separated by ';').
 */
public class ServerConfig {
    private final List<IpConfig> ipList = new ArrayList<IpConfig>();

    ServerConfig(String list) {
        if (list != null) {
            for (String item : list.split(";")) {
                // For example, " 1:host:80" gives type 1, ip "host", port 80; entries that do not
                // split into exactly three parts are skipped.
                String[] p = item.trim().split(":");
                if (p.length == 3) {
                    try {
                        // A non-numeric type or port drops only that entry.
                        ipList.add(new IpConfig(Integer.parseInt(p[0]), p[1], Integer.parseInt(p[2])));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the internal list, which is empty for a null or fully malformed input.
     */
    public List<IpConfig> getIpList() {
        return ipList;
    }
}
