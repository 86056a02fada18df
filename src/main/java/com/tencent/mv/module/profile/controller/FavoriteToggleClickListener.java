/*
 * Toggles the select-all control on the download list and applies the new state to every row
 * through selectAll.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class FavoriteToggleClickListener
implements View.OnClickListener {
    final DownloadListFragment profileFragment;

    FavoriteToggleClickListener(DownloadListFragment downloadListFragment) {
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        Map<Integer, String> map = new HashMap<>();
        // Reports the state being switched to: an unselected view reports "1", then becomes
        // selected, and selectAll(true) runs.
        map.put(24, view.isSelected() ? "0" : "1");
        ReportUtils.reportClick("201", "118", "118010", map);
        view.setSelected(!view.isSelected());
        this.profileFragment.selectAll(view.isSelected());
    }
}
