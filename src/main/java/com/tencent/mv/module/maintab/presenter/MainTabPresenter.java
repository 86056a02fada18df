/*
 * Defines a presenter that adds nothing to ProxyHolderInterface; its constructor only touches a
 * class literal, so all behaviour comes from the superclass.
 */
package com.tencent.mv.module.maintab.presenter;

import com.tencent.mv.proxy.holder.ProxyHolderInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MainTabPresenter extends ProxyHolderInterface {

    public MainTabPresenter() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
