/*
 * Closes the settings screen when the toolbar back button is tapped; SettingFragment.initViews
 * attaches it to backBtn.
 */
package com.tencent.mv.setting;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener
        implements android.view.View.OnClickListener {
    final SettingFragment fragment;

    BackClickListener(SettingFragment fragment) {
        this.fragment = fragment;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // Acts on the fragment captured at construction, so each listener closes only the fragment
        // that created it.
        this.fragment.finish();
    }
}
