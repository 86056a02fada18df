/*
 * Sends clicks on the category detail view's back button to the hosting activity's onBackPressed,
 * so the button acts like the system back key.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CategoryBackClickListener implements View.OnClickListener {
    final CategoryFragment owner;

    CategoryBackClickListener(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().onBackPressed();
    }
}
