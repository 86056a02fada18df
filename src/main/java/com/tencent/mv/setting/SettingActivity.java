package com.tencent.mv.setting;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Supplies SettingFragment as the fragment class through getFragmentClass.
 */
public class SettingActivity extends TinFragmentActivity {
    public SettingActivity() {
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return SettingFragment.class;
    }
}
