/*
 * Relays activity creation to a DebugMonitor: onCreate passes the created activity to the
 * monitor's track method and ignores the saved state bundle.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.os.Bundle;

class DebugActivityCallbacks extends ActivityListenerAdapter {
    final DebugMonitor monitor;

    DebugActivityCallbacks(DebugMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        monitor.track((Object) activity);
    }
}
