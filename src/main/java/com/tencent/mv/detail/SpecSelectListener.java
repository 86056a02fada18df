/*
 * Spec filter that hands a chosen video spec to the control listener, then hides the spec list and
 * unselects the spec label whatever the outcome. Only when the listener accepts the spec does the
 * label show its name and a debug line get logged.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

import android.util.Log;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SpecSelectListener implements VideoSpecFilter {
    final MVPlayerLayout layout;

    SpecSelectListener(MVPlayerLayout playerLayout) {
        this.layout = playerLayout;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public boolean accept(VideoSpec spec) {
        // With no listener set the result stays false, so the label keeps its old text.
        boolean result = false;
        if (layout.controlListener != null) {
            result = layout.controlListener.selectSpec(spec);
        }
        layout.specList.setVisibility(View.INVISIBLE);
        layout.specText.setSelected(false);
        if (result) {
            layout.specText.setText(spec.name);
            Log.d(MVPlayerLayout.TAG, "select spec: " + spec.name);
        }
        return result;
    }
}
