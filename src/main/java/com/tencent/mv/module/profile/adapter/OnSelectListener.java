/*
 * Callback fired with the clicked check box and its new selected state after a toggle.
 */
package com.tencent.mv.module.profile.adapter;

import android.view.View;

public interface OnSelectListener {
    void onSelectChanged(View view, boolean checked);
}
