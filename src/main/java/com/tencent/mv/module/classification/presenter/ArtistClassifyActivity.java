/*
 * Screen that hosts ArtistClassifyFragment by returning its class from getFragmentClass; apart
 * from that, it only references NotDoVerifyClasses in its constructor and defers onCreate to the
 * base class.
 */
package com.tencent.mv.module.classification.presenter;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ArtistClassifyActivity extends TinFragmentActivity {
    public ArtistClassifyActivity() {
        // Reference that keeps the class from being pre-verified (see NotDoVerifyClasses)
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getFragmentClass() {
        return ArtistClassifyFragment.class;
    }

}
