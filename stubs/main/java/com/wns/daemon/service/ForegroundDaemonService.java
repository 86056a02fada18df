// Stand-in for the WNS keep-alive daemon library (not available): a plain service; it keeps
// nothing alive and restarts nothing.
package com.wns.daemon.service;

import android.app.Service;
import android.content.Intent;

public abstract class ForegroundDaemonService extends Service {
    public abstract int getCheckInterval();

    public abstract int getMaxRestartCount();

    public abstract int getNotificationId();

    protected abstract String getNotificationTitle();

    protected abstract String getNotificationText();

    protected abstract int getNotificationIcon();

    public abstract String getDaemonName();

    /** Whether the daemon itself sent this start (it never does here). */
    protected boolean isInternalStart(Intent intent) {
        return intent != null && intent.getBooleanExtra("daemon_internal_start", false);
    }
}
