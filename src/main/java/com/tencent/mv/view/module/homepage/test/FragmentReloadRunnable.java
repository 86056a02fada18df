/*
 * Runnable that FragmentRefreshListener posts after a refresh; when run it starts a new load of
 * the home-page JSON.
 */
package com.tencent.mv.view.module.homepage.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FragmentReloadRunnable implements Runnable {
    /** 监听 */
    final FragmentRefreshListener listener;

    FragmentReloadRunnable(FragmentRefreshListener listener) {
        this.listener = listener;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // Reaches the fragment through the listener's field and starts another asynchronous load.
        listener.fragment.loadHomePageData();
    }

}
