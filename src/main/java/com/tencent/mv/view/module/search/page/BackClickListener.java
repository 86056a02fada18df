/*
 * Click listener that makes a tap act like the system back key by calling onBackPressed on the
 * activity hosting the given SearchPageFragment.
 */
package com.tencent.mv.view.module.search.page;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener {
    final SearchPageFragment fragment;

    BackClickListener(SearchPageFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

}
