/*
 * Activity that hosts ArtistClassifyFragment: the TinFragmentActivity base picks the fragment from
 * getFragmentClass, and onCreate only delegates to it.
 */
package com.tencent.mv.module.mvlibrary.ui;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.module.classification.presenter.ArtistClassifyFragment;

public class ArtistClassifyActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected Class getFragmentClass() {
        return ArtistClassifyFragment.class;
    }
}
