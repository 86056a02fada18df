/*
 * Wraps a header or footer view; the adapter binds no data into it.
 */
package com.tencent.mv.view.widget.ptr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FixedViewHolder extends RecyclerView.ViewHolder {
    public FixedViewHolder(final View view) {
        super(view);
    }
}
