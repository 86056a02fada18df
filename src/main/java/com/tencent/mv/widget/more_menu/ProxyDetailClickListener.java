/*
 * On click, starts the DetailProxy instance and then opens a profile through
 * ProfileProxyInterface, passing the menu's activity and null.
 */
package com.tencent.mv.widget.more_menu;

import android.view.View;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProxyDetailClickListener implements View.OnClickListener {

    final MoreGridMenu menu;

    ProxyDetailClickListener(MoreGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        DetailProxy.getInstance().start();
        // menu.activity is read at click time, not when the listener was built.
        ProfileProxyInterface.getInstance().openProfile(menu.activity, null);
    }
}
