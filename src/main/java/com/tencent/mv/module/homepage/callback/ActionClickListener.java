package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Closes the owner page on every click. The clicked view itself is ignored.
 */
class ActionClickListener implements View.OnClickListener {
    final StarRankFragment owner;

    ActionClickListener(StarRankFragment starrankfragment) {
        owner = starrankfragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        owner.finish();
    }
}
