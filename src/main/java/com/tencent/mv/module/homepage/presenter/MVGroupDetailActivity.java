package com.tencent.mv.module.homepage.presenter;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.module.homepage.callback.HomepageFragment;

/**
 * Content is HomepageFragment, the group page whose tabs hold GroupDetailFragment lists, handed to
 * the base class through getFragmentClass.
 */
public class MVGroupDetailActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getFragmentClass() {
        return HomepageFragment.class;
    }
}
