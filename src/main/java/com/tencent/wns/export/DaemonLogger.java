/*
 * Adapts the daemon library's ILogger to the app Logger, passing tag, message and throwable
 * through unchanged.
 */
package com.tencent.wns.export;

import com.tencent.wns.log.Logger;
import com.wns.daemon.core.ILogger;

class DaemonLogger implements ILogger {
    /**
     * EmptyService.onCreate passes itself in here.
     */
    final EmptyService service;

    DaemonLogger(EmptyService service) {
        this.service = service;
    }
    
    @Override
    public void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    @Override
    public void info(String tag, String msg, Throwable tr) {
        Logger.info(tag, msg, tr);
    }   
}
