package com.tencent.mv.module.mvlibrary.listener;

import android.view.View;

/**
 * Told which tag of an MV library item was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(View view, Object data, int position);
}
