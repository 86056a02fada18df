/*
 * Callback that receives an integer index; ProfileTagView takes one through setIndexListener.
 */
package com.tencent.mv.view.module.profile.view;

public interface IndexCallback {
    void onIndexChanged(int index);
}
