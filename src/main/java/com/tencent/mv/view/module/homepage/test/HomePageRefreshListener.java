/*
 * Pull-to-refresh listener for the test activity: each refresh posts a HomePageReloadRunnable to
 * the main looper, which reloads the home-page JSON one second later.
 */
package com.tencent.mv.view.module.homepage.test;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HomePageRefreshListener implements OnRefreshListener {
    /** Activity */
    final TestHomePageActivity activity;

    HomePageRefreshListener(TestHomePageActivity activity) {
        this.activity = activity;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        // Every call posts a new runnable, so several pulls within that second queue several
        // reloads on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new HomePageReloadRunnable(this), 1000);
    }

}
