/*
 * Activity whose only behavior is to return DownloadListFragment from getFragmentClass, the method
 * it overrides from TinFragmentActivity.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DownloadActivity extends TinFragmentActivity {

    public DownloadActivity() {
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        // Returns the class, not an instance; no arguments are passed to the fragment here.
        return DownloadListFragment.class;
    }

}
