package com.tencent.mv.banner.ui;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the no-network banner opens the page that explains how to get connected.
 */
class NetworkBannerClickListener implements View.OnClickListener {
    final NetworkStateBanner banner;

    NetworkBannerClickListener(NetworkStateBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        banner.getContext().startActivity(new Intent(banner.getContext(), NetworkInfoActivity.class));
    }
}
