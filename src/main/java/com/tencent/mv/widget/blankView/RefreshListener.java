/*
 * Callback fired when a retry tap on an error-state BlankView starts loading.
 */
package com.tencent.mv.widget.blankView;

public interface RefreshListener {
    public void onRefresh();
}
