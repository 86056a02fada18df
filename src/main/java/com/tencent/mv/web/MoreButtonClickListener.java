/*
 * Handles the share button in WebViewFragment's title bar. When an active network is reported as
 * connected, it builds the fragment's share menu if needed, passes it the fragment's current share
 * data, toggles the menu open or closed, and attaches an item listener. Otherwise it only shows a
 * toast about the network.
 */
package com.tencent.mv.web;

import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MoreButtonClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    MoreButtonClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
        if (networkInfo != null && networkInfo.isConnected()) {
            // moreMenu is normally built in onCreateView; this rebuilds it on demand while the
            // field is still null.
            if (this.fragment.moreMenu == null) {
                this.fragment.initMoreMenu();
            }

            this.fragment.moreMenu.setShare(this.fragment.share);
            if (this.fragment.moreMenu.isShowing()) {
                this.fragment.moreMenu.dismiss();
            } else {
                this.fragment.moreMenu.show();
            }

            // Each click attaches a fresh ShareMenuItemListener, which routes share-item taps back
            // to the fragment's menuActionHandler.
            this.fragment.moreMenu.setListener(new ShareMenuItemListener(this));
        } else {
            ToastUtils.show(this.fragment.getActivity(), "当前网络不可用");
        }

    }
}
