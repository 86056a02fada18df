/*
 * Forwards a click on a ChartAdapter row to the adapter's external listener. It passes the clicked
 * view, the view type given when the row was created, and the view's tag, which bindHolder sets to
 * the row's Chart or ChartItemHolder.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickListener implements View.OnClickListener {
    final ChartAdapter adapter;
    final int position;

    ItemClickListener(ChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position, view.getTag());
        }

    }
}
