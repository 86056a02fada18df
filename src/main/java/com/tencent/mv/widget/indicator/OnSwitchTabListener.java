/*
 * Callback pair told which tab index lost selection and which gained it.
 */
package com.tencent.mv.widget.indicator;

public interface OnSwitchTabListener {
    void onTabSelected(int i);

    void onTabUnselected(int i);
}
