/*
 * Creates its single content fragment from a class name stored as a string extra under
 * EXTRA_FRAGMENT. Because getFragmentClass returns null, the parent onCreate always takes the
 * createFragment path.
 */
package com.tencent.mv.base.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 容器Activity；根据intent中指定的Fragment类名创建Fragment;
 */
public class TinContainerActivity extends TinFragmentActivity {

    static {
        Class<?> cls = NotDoVerifyClasses.class;
    }

    /**
     * Fragment类名的intent extra key
     */
    public static final String EXTRA_FRAGMENT =
            TinFragmentActivity.class.getName() + '_' + "fragment";

    @Override
    protected final Fragment createFragment() {
        Intent intent = getIntent();
        // If the extra is missing, the result is null and the parent adds no fragment.
        String fragName = intent != null ? intent.getStringExtra(EXTRA_FRAGMENT) : null;
        // The fragment is built without arguments; the parent then sets the intent extras as its
        // arguments.
        return fragName != null ? Fragment.instantiate(this, fragName, null) : null;
    }

    @Override
    protected final Class<? extends Fragment> getFragmentClass() {
        return null;
    }

}
