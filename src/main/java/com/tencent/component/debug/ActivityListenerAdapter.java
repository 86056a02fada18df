/*
 * Implements every ActivityListener method as a no-op, so a subclass passed to
 * ActivityCallbacks.addListener overrides only the events it needs and ignores the rest.
 */
package com.tencent.component.debug;

import android.app.Activity;
import android.os.Bundle;

public class ActivityListenerAdapter implements ActivityListener {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
