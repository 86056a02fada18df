package com.tencent.component.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity callbacks proxies the {@link Activity} callback methods.
 */
public interface ActivityCallbacks {
	/**
	 * @see Activity#onCreate(android.os.Bundle)
	 */
	void onCreated(Activity activity, Bundle savedInstanceState);

	/**
	 * @see Activity#onStart()
	 */
	void onStarted(Activity activity);

	/**
	 * @see Activity#onResume()
	 */
	void onResumed(Activity activity);

	/**
	 * @see Activity#onSaveInstanceState
	 */
	void onSaveInstanceState(Activity activity, Bundle outState);

	/**
	 * @see Activity#onPause()
	 */
	void onPaused(Activity activity);

	/**
	 * @see Activity#onStop()
	 */
	void onStopped(Activity activity);

	/**
	 * @see Activity#onDestroy()
	 */
	void onDestroyed(Activity activity);
}
