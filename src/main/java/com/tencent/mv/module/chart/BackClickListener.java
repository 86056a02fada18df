/*
 * Click handler that turns a view click into a back press on the fragment's host activity.
 */
package com.tencent.mv.module.chart;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChartFragment fragment;

    BackClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
