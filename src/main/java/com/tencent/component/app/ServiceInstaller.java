package com.tencent.component.app;

import android.content.Context;

/** Adds the process's own services to the service manager when it is first created. */
final class ServiceInstaller {
    private ServiceInstaller() {
    }

    /** This app registers no services of its own at start; they are added later through addService. */
    static void install(ServiceManager manager, Context context) {
    }
}
