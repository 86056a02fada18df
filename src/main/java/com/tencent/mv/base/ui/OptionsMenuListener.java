/*
 * ActivityHostImpl.dispatchPrepareMenu calls this on every registered listener with the menu.
 */
package com.tencent.mv.base.ui;

import android.view.Menu;

public interface OptionsMenuListener {
    void prepareOptionsMenu(Menu menu);
}
