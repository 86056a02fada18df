// Stand-in for the WNS keep-alive daemon library (not available): holds the log sink.
package com.wns.daemon.core;

public class DaemonManager {
    static ILogger logger;

    public static void setLogger(ILogger logger) {
        DaemonManager.logger = logger;
    }
}
