/*
 * Handles a change in the tag radio group: it sends a click report for checked ids 1 to 5, then
 * asks the fragment to reload the artist list for the new conditions.
 */
package com.tencent.mv.module.classification.presenter;

import android.widget.RadioGroup;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ArtistClassifyFragment fragment;

    TagCheckedListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each id from 1 to 5 has its own report code; any other id sends no report but still
        // triggers onConditionChanged.
        switch (checkedId) {
            case 1:
                ReportUtils.reportClick("201", "114", "114003");
                break;
            case 2:
                ReportUtils.reportClick("201", "114", "114004");
                break;
            case 3:
                ReportUtils.reportClick("201", "114", "114005");
                break;
            case 4:
                ReportUtils.reportClick("201", "114", "114006");
                break;
            case 5:
                ReportUtils.reportClick("201", "114", "114007");
                break;
        }
        fragment.onConditionChanged();
    }
}
