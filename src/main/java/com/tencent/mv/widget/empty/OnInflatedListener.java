/*
 * Callback that NoDataEmptyView invokes once, after its first inflation.
 */
package com.tencent.mv.widget.empty;

public abstract interface OnInflatedListener {
    public abstract void onInflated(NoDataEmptyView emptyView);
}
