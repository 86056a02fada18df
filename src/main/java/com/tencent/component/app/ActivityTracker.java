/*
 * Counts started activities to tell when the app comes to the foreground or goes to the
 * background, and relays activity lifecycle events to registered callbacks. attach must run before
 * the application's base context is set; it registers an ActivityLifecycleForwarder that feeds
 * events into the dispatch methods here. Start and stop adjust the count but skip configuration
 * changes, so a rotation does not flip the app state. Each dispatch loops over an array snapshot
 * of its callback list.
 */
package com.tencent.component.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Tracks activity lifecycles and dispatches application foreground/background changes.
 */
public class ActivityTracker {
    /**
     * Volatile so the double-checked getInstance publishes a fully built tracker to other threads.
     */
    private static volatile ActivityTracker instance;

    private Application application;

    private final ArrayList<ApplicationCallbacks> appCallbackList = new ArrayList<ApplicationCallbacks>();
    private final ArrayList<ActivityCallbacks> activityCallbackList = new ArrayList<ActivityCallbacks>();

    private ActivityCallbacks[] activityCallbacks;
    private ApplicationCallbacks[] appCallbacks;

    /**
     * Activities started but not yet stopped; any value above zero means the app is in the
     * foreground.
     */
    private int startedCount = 0;
    private WeakReference<Activity> foregroundActivity;
    /**
     * Set by a stop that happened for a configuration change and consumed by the next start, so
     * that restart does not count as a return to the foreground.
     */
    private boolean changingConfigs = false;

    private ActivityTracker() {
    }

    @TargetApi(14)
    public void attach(Application app) {
        // Fails fast on a null app or one that already has a base context, before any state
        // changes.
        validateApplication(app);
        this.application = app;
        registerLifecycleCallbacks();
    }

    @TargetApi(14)
    private void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(this));
    }

    private void setForegroundActivity(@NonNull Activity act) {
        foregroundActivity = new WeakReference<Activity>(act);
    }

    public boolean isForeground() {
        // Throws if attach was never called, because without the forwarder the count would stay
        // zero and read as background.
        checkAttached();
        return startedCount > 0;
    }

    public void addAppCallback(ApplicationCallbacks callback) {
        checkAttached();
        synchronized (appCallbackList) {
            appCallbackList.add(callback);
        }
    }

    public void removeAppCallback(ApplicationCallbacks callback) {
        checkAttached();
        synchronized (appCallbackList) {
            appCallbackList.remove(callback);
        }
    }

    private ApplicationCallbacks[] snapshotAppCallbacks() {
        synchronized (appCallbackList) {
            if (appCallbackList.size() > 0) {
                // toArray fills the given array when it is big enough, so keeping it at the exact
                // size reuses one buffer across dispatches and avoids the trailing null written
                // into a larger array.
                if (appCallbacks == null || appCallbacks.length != appCallbackList.size()) {
                    appCallbacks = new ApplicationCallbacks[appCallbackList.size()];
                }
                return appCallbackList.toArray(appCallbacks);
            }
        }
        // Returns null rather than an empty array when nothing is registered; each caller checks
        // for it before looping.
        return null;
    }

    public void addActivityCallback(ActivityCallbacks callback) {
        checkAttached();
        synchronized (activityCallbackList) {
            activityCallbackList.add(callback);
        }
    }

    private ActivityCallbacks[] snapshotActivityCallbacks() {
        synchronized (activityCallbackList) {
            if (activityCallbackList.size() > 0) {
                if (activityCallbacks == null || activityCallbacks.length != activityCallbackList.size()) {
                    activityCallbacks = new ActivityCallbacks[activityCallbackList.size()];
                }
                return activityCallbackList.toArray(activityCallbacks);
            }
        }
        return null;
    }

    //----------------------- Dispatch application events ----------------------//

    private void dispatchAppForeground() {
        // Callbacks run outside the list's lock, so one that registers or removes a callback does
        // not change the list under this loop.
        ApplicationCallbacks[] array = snapshotAppCallbacks();
        if (array != null) {
            for (ApplicationCallbacks callback : array) {
                callback.onAppForeground(application);
            }
        }
    }

    private void dispatchAppBackground() {
        ApplicationCallbacks[] array = snapshotAppCallbacks();
        if (array != null) {
            for (ApplicationCallbacks callback : array) {
                callback.onAppBackground(application);
            }
        }
    }

    //----------------------- Dispatch activity events -------------------------//

    void dispatchActivityCreated(Activity act, Bundle savedInstanceState) {
        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onCreated(act, savedInstanceState);
            }
        }
    }

    void dispatchActivityStarted(Activity act) {
        setForegroundActivity(act);
        // Example: rotating the only visible activity stops it with changingConfigs true (count 1
        // to 0, no background event), then this start passes true (0 to 1, no foreground event).
        updateStartedCount(true, changingConfigs);
        // Cleared after one use, so only the start right after a configuration-change stop is
        // exempt.
        changingConfigs = false;

        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onStarted(act);
            }
        }
    }

    final void dispatchActivityResumed(Activity act) {
        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onResumed(act);
            }
        }
    }

    final void dispatchActivityPaused(Activity act) {
        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onPaused(act);
            }
        }
    }

    final void dispatchActivityStopped(Activity act) {
        // Must be computed before the count update, since updateStartedCount uses it to suppress
        // the background event.
        changingConfigs = isChangingConfigurations(act);
        updateStartedCount(false, changingConfigs);

        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onStopped(act);
            }
        }
    }

    final void dispatchSaveInstanceState(Activity act, Bundle outState) {
        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onSaveInstanceState(act, outState);
            }
        }
    }

    final void dispatchActivityDestroyed(Activity act) {
        ActivityCallbacks[] acivityCallbacks = snapshotActivityCallbacks();
        if (acivityCallbacks != null) {
            for (int i = 0; i < acivityCallbacks.length; i++) {
                acivityCallbacks[i].onDestroyed(act);
            }
        }
    }

    private void updateStartedCount(boolean started, boolean isChangingConfigs) {
        if (started) {
            // Post-increment yields the count before this start, so only the move from 0 to 1
            // triggers foreground.
            int oldCount = startedCount++;
            if (oldCount == 0 && !isChangingConfigs) {
                dispatchAppForeground();
            }
        } else {
            // Example: with two activities started the count is 2. Stopping one leaves 1 with no
            // event. Stopping the other reaches 0 and dispatches background unless it was a
            // configuration change.
            startedCount--;
            if (startedCount == 0 && !isChangingConfigs) {
                dispatchAppBackground();
            }
        }
    }

    private void validateApplication(Application app) {
        if (app == null) {
            throw new IllegalArgumentException("Cannot attach to null application.");
        }
        // The base context stays null until attachBaseContext runs, so attach must be called
        // earlier, for example from the application's constructor.
        if (app.getBaseContext() != null) {
            throw new IllegalStateException("Application should be attached to this manager before it's attachBaseContext.");
        }
    }

    private void checkAttached() {
        if (application == null) {
            throw new IllegalStateException("Application not attach to this manager.");
        }
    }

    @SuppressLint("NewApi")
    private static boolean isChangingConfigurations(Activity activity) {
        // API 11 added Activity.isChangingConfigurations; older versions fall back to checking for
        // a nonzero changing-configurations mask.
        if (Build.VERSION.SDK_INT >= 11) {
            return activity.isChangingConfigurations();
        } else {
            return activity.getChangingConfigurations() != 0;
        }
    }

    public static ActivityTracker getInstance() {
        ActivityTracker tmp = instance;
        // The unsynchronized read serves the common case; the second read under the class lock
        // stops two threads from each building a tracker.
        if (tmp == null) {
            synchronized (ActivityTracker.class) {
                tmp = instance;
                if (tmp == null) {
                    instance = tmp = new ActivityTracker();
                }
            }
        }
        return tmp;
    }
}
