/*
 * Handles check box clicks in the download list by flipping the clicked view's selected state and
 * then reporting the new state to the adapter's select listener, if one is set.
 */
package com.tencent.mv.module.profile.adapter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SelectClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;

    SelectClickListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        if (adapter.selectListener != null) {
            adapter.selectListener.onSelectChanged(v, v.isSelected());
        }
    }
}
