/*
 * Activity that hosts the favorites edit screen; it adds nothing to the TinFragmentActivity
 * lifecycle and only names FavoritesEditFragment as its fragment class.
 */
package com.tencent.mv.module.collection.presenter;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVEditFavoritesActivity extends TinFragmentActivity {

    public MVEditFavoritesActivity() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getFragmentClass() {
        // Changing this return value changes which fragment the base activity is given.
        return FavoritesEditFragment.class;
    }
}
