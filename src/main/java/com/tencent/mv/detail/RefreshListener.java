/*
 * Single callback invoked to request a refresh.
 */
package com.tencent.mv.detail;

public interface RefreshListener {
    void onRefresh();
}
