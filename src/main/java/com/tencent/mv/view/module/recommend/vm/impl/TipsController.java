/*
 * Drives the tips bar under the list, both for the adapter's paging outcomes and for the layer's
 * blank states.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.module.recommend.vm.impl.adapter.ViewCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TipsController implements ViewCallback {
    final View tipsContainer;
    final TextView tipsText;

    final View upArrow;
    final RecommendFloatLayer owner;

    TipsController(RecommendFloatLayer owner, View tipsContainer, View upArrow, TextView tipsText) {
        this.owner = owner;
        this.tipsContainer = tipsContainer;
        this.upArrow = upArrow;
        this.tipsText = tipsText;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onFailed(String errMsg) {
        // A failure shows the bar, the up arrow and the given message.
        tipsContainer.setVisibility(View.VISIBLE);
        upArrow.setVisibility(View.VISIBLE);
        tipsText.setText(errMsg);
    }

    @Override
    public void onLoaded() {
        // When everything is loaded, the bar shows a fixed completion text and the arrow is
        // removed from the layout.
        tipsContainer.setVisibility(View.VISIBLE);
        upArrow.setVisibility(View.GONE);
        tipsText.setText("已经全部看完");
    }

    @Override
    public void onEmpty() {
        // INVISIBLE keeps the bar's layout space, and the arrow's visibility is left as it was.
        tipsContainer.setVisibility(View.INVISIBLE);
    }
}
