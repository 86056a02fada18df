/*
 * Any change in this radio group, whatever id is checked, makes the fragment reload for the new
 * conditions; unlike the attribute and tag listeners, it sends no report.
 */
package com.tencent.mv.module.classification.presenter;

import android.widget.RadioGroup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ArtistClassifyFragment fragment;

    FilterCheckedListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onConditionChanged();
    }
}
