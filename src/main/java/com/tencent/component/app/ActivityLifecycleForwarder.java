/*
 * Adapts the platform's activity lifecycle callbacks to ActivityTracker by forwarding each event,
 * unchanged, to the tracker's matching dispatch method. ActivityTracker registers one instance
 * with the application in attach. The tracker then updates its started count and fans the event
 * out to its own callbacks.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
	final ActivityTracker tracker;

	ActivityLifecycleForwarder(ActivityTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		tracker.dispatchActivityCreated(activity, savedInstanceState);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		tracker.dispatchActivityStarted(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		tracker.dispatchActivityResumed(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		tracker.dispatchActivityPaused(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		tracker.dispatchActivityStopped(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// Callbacks receive the platform's own outState bundle, so whatever they put in it gets
		// saved.
		tracker.dispatchSaveInstanceState(activity, outState);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		tracker.dispatchActivityDestroyed(activity);
	}
}
