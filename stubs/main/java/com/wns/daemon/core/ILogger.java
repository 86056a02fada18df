// Stand-in for the WNS keep-alive daemon library (not available): its log sink.
package com.wns.daemon.core;

public interface ILogger {
    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);
}
