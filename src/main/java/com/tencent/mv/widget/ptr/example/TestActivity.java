package com.tencent.mv.widget.ptr.example;

import android.support.v4.app.Fragment;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestActivity extends TinFragmentActivity {
    public TestActivity() {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Names MenuFragment as the class handed to the base activity through getFragmentClass.
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MenuFragment.class;
    }
}
