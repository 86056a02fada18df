/*
 * Lifecycle hooks that ActivityCallbacks calls for every activity of the application, one per
 * framework callback; extend ActivityListenerAdapter to override only some of them.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityListener {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onDestroy(Activity activity);
}
