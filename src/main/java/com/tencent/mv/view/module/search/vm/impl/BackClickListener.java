/*
 * Forwards taps on the search screen's back button to the presenter's recommendListener.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener
        implements View.OnClickListener {
    final SearchViewImpl presenter;

    BackClickListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // recommendListener may be unset, and in that case the tap is simply ignored.
        if (presenter.recommendListener != null) {
            presenter.recommendListener.onBackClick();
        }
    }
}
