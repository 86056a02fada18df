/*
 * Callback told the index of a tab clicked while it is already current.
 */
package com.tencent.mv.widget.indicator;

public interface OnReClickCurrentItemListener {
    void onReClickCurrentItem(int i);
}
