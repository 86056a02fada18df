/*
 * Posted after a cached profile answer. It redraws the profile views through updateProfileViews,
 * and does nothing once the activity is gone or finishing.
 */
package com.tencent.mv.module.maintab;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshProfileRunnable implements Runnable {
    final MyProfileFragment fragment;
    RefreshProfileRunnable(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (!fragment.isActivityFinishing()) {
            fragment.updateProfileViews();
        }
    }
}
