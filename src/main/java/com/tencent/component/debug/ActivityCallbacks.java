/*
 * Fans Android activity lifecycle events out to a list of ActivityListener objects. The first
 * addListener call registers an ActivityLifecycleForwarder with the Application, and the forwarder
 * then calls the package-private dispatch methods here. Each dispatch copies the list under its
 * lock and calls the listeners outside it, in the order they were added. The instance comes from
 * ActivityCallbacksFactory through a LazyValue.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.component.utils.LazyValue;

import java.util.ArrayList;

public final class ActivityCallbacks extends TraceBase {
    /**
     * getInstance calls get(null); ActivityCallbacksFactory ignores the hint and just calls the
     * constructor.
     */
    private static final LazyValue<ActivityCallbacks, Void> INSTANCE_FACTORY = new ActivityCallbacksFactory();

    /**
     * Guarded by its own monitor. Duplicates are allowed, so a listener added twice is called
     * twice per event.
     */
    private final ArrayList<ActivityListener> callbacks = new ArrayList<ActivityListener>();

    /**
     * Set inside the callbacks lock, so the forwarder is registered once per instance; the
     * Application passed to later addListener calls is not used.
     */
    private volatile boolean installed;

    ActivityCallbacks() {
        super();
    }

    public static ActivityCallbacks getInstance() {
        return INSTANCE_FACTORY.get(null);
    }

    /** Adds a listener; the first one hooks this dispatcher into the application's lifecycle callbacks. */
    public void addListener(Application application, ActivityListener listener) {
        synchronized (callbacks) {
            callbacks.add(listener);
            if (!installed) {
                installed = true;
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(this));
            }
        }
    }

    void dispatchCreate(Activity activity, Bundle savedState) {
        // The copy is taken under the lock, so a listener added during a dispatch does not disturb
        // this loop and only sees later events.
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onCreate(activity, savedState);
            }
        }
    }

    void dispatchStart(Activity activity) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onStart(activity);
            }
        }
    }

    final void dispatchResume(Activity activity) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onResume(activity);
            }
        }
    }

    final void dispatchPause(Activity activity) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onPause(activity);
            }
        }
    }

    final void dispatchStop(Activity activity) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onStop(activity);
            }
        }
    }

    final void dispatchSaveInstanceState(Activity activity, Bundle savedState) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onSaveInstanceState(activity, savedState);
            }
        }
    }

    final void dispatchDestroy(Activity activity) {
        Object objects[] = snapshotCallbacks();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                ActivityListener listener = (ActivityListener) objects[i];
                listener.onDestroy(activity);
            }
        }
    }

    /**
     * Returns null rather than an empty array when no listener is registered, which is why every
     * dispatch method checks for null before looping.
     */
    private Object[] snapshotCallbacks() {
        synchronized (callbacks) {
            return callbacks.size() > 0 ? callbacks.toArray() : null;
        }
    }

}
