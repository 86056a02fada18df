/*
 * Callback receiving the chosen star count and an on-screen x,y point for it.
 */
package com.tencent.mv.widget.popup_window;

public interface StarSelectListener {
    void onStarSelected(int count, int[] position);
}
