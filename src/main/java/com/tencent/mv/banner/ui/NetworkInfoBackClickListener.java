/*
 * Closes the network info screen on any click by finishing the activity passed in at construction.
 */
package com.tencent.mv.banner.ui;

import android.view.View;

class NetworkInfoBackClickListener implements View.OnClickListener {
    final NetworkInfoActivity activity;

    NetworkInfoBackClickListener(NetworkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
