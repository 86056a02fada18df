/*
 * Pull-to-refresh listener for the fragment: each refresh posts a FragmentReloadRunnable to the
 * main looper, which reloads the home-page JSON one second later.
 */
package com.tencent.mv.view.module.homepage.test;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FragmentRefreshListener implements OnRefreshListener {
    /** Fragment */
    final HomePageFragment fragment;

    FragmentRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        // Every call posts a new runnable, so several pulls within the second queue several
        // reloads.
        new Handler(Looper.getMainLooper()).postDelayed(new FragmentReloadRunnable(this), 1000);
    }

}
