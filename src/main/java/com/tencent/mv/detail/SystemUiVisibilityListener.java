/*
 * Keeps the full-screen activity free of system bars. Whenever a visibility change arrives without
 * the fullscreen flag, the activity's hideSystemUi is called again.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final MVFullScreenActivity activity;

    SystemUiVisibilityListener(MVFullScreenActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Only the SYSTEM_UI_FLAG_FULLSCREEN bit is checked. Changes that keep it set are ignored.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.hideSystemUi();
        }
    }
}
