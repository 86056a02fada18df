package com.tencent.component.app;

import android.app.Application;

/**
 * Application foreground/background change callback.
 */
public interface ApplicationCallbacks {
	/**
	 * Application to foreground.
	 */
	void onAppForeground(Application app);

	/**
	 * Application to background.
	 */
	void onAppBackground(Application app);
}
