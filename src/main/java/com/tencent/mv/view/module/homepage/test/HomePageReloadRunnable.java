/*
 * Runnable that HomePageRefreshListener posts after a refresh; when run it starts a new load of
 * the home-page JSON.
 */
package com.tencent.mv.view.module.homepage.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HomePageReloadRunnable implements Runnable {
    /** HomePageRefreshListener */
    final HomePageRefreshListener listener;

    HomePageReloadRunnable(HomePageRefreshListener listener) {
        this.listener = listener;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener's field and starts another asynchronous load.
        listener.activity.loadHomePageData();
    }

}
