/*
 * Posted after a network profile answer. It redraws the profile views unless the fragment has no
 * activity or that activity is finishing.
 */
package com.tencent.mv.module.maintab;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshProfileFromNetRunnable implements Runnable {
    final MyProfileFragment fragment;
    RefreshProfileFromNetRunnable(MyProfileFragment fragment) {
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
