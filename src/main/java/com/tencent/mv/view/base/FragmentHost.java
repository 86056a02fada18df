/*
 * Callback through which a holder receives a fragment together with an int argument.
 */
package com.tencent.mv.view.base;

import android.support.v4.app.Fragment;

public interface FragmentHost {
    void setFragment(int i, Fragment fragment);
}
