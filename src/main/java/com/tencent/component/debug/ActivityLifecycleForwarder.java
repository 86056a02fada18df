/*
 * Receives Application activity lifecycle callbacks and passes each one, with the same arguments,
 * to the matching dispatch method of the ActivityCallbacks it was built with.
 * ActivityCallbacks.addListener creates and registers it, so events only start flowing after the
 * first listener is added.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Target of every forwarded event; fixed at construction.
     */
    final ActivityCallbacks callbacks;

    ActivityLifecycleForwarder(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        callbacks.dispatchCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callbacks.dispatchStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callbacks.dispatchResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callbacks.dispatchPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callbacks.dispatchStop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callbacks.dispatchDestroy(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        callbacks.dispatchSaveInstanceState(activity, outState);
    }
}
