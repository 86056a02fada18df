// Stand-in for the Tencent Beacon analytics SDK (not available): nothing is reported.
package com.tencent.beacon.event;

import android.app.Application;

public class EventReporter {
    public static void init(Application application) {
    }
}
