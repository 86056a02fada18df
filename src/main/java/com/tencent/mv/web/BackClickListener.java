/*
 * Forwards a click to the hosting activity's onBackPressed; WebViewFragment attaches it to the
 * back button in its toolbar.
 */
package com.tencent.mv.web;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the click reaches the activity through it.
     */
    final WebViewFragment fragment;

    BackClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
