/*
 * Activity that hosts the favorites management screen. onCreate only defers to
 * TinFragmentActivity, and getFragmentClass reports FavoritesManageFragment, which reads an
 * optional VIDEO_SET argument.
 */
package com.tencent.mv.module.collection.presenter;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVFavoritesManageActivity extends TinFragmentActivity {

    public MVFavoritesManageActivity() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getFragmentClass() {
        return FavoritesManageFragment.class;
    }
}
