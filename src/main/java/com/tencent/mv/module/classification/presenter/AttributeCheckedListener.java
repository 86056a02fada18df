/*
 * Handles a change in the attribute radio group: it sends a click report for checked ids 1 to 3,
 * then asks the fragment to reload for the new conditions.
 */
package com.tencent.mv.module.classification.presenter;

import android.widget.RadioGroup;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AttributeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ArtistClassifyFragment fragment;

    AttributeCheckedListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id sends no report but still reaches onConditionChanged.
        switch (checkedId) {
            case 1:
                ReportUtils.reportClick("201", "114", "114008");
                break;
            case 2:
                ReportUtils.reportClick("201", "114", "114009");
                break;
            case 3:
                ReportUtils.reportClick("201", "114", "114010");
                break;
        }
        fragment.onConditionChanged();
    }
}
