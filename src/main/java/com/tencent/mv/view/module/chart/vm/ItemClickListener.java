/*
 * Click callback that receives the clicked view, its position and the item's data.
 */
package com.tencent.mv.view.module.chart.vm;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position, Object data);
}
