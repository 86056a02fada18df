/*
 * Activity hosting CategoryFragment, named to the TinFragmentActivity base through
 * getFragmentClass; its onCreate only calls the superclass.
 */
package com.tencent.mv.module.mvlibrary.ui;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.module.classification.presenter.CategoryFragment;

public class MVLibraryDetailTabActivity extends TinFragmentActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected Class getFragmentClass() {
        return CategoryFragment.class;
    }
}
