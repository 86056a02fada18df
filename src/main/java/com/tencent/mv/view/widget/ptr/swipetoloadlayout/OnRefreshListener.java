package com.tencent.mv.view.widget.ptr.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback of SwipeToLoadLayout.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
