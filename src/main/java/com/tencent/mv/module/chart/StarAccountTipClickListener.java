package com.tencent.mv.module.chart;

import android.view.View;

import com.tencent.mv.proxy.web.WebProxyInterface;

/**
 * Tip-dialog click handler that opens the star account page, a URL taken from the h5_star_account
 * string resource, in the web proxy.
 */
class StarAccountTipClickListener implements View.OnClickListener {
    final ChartFragment fragment;

    StarAccountTipClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WebProxyInterface.getInstance().openUrl(fragment.getContext(), fragment.getResources().getString(ChartStrings.h5_star_account));
    }
}
