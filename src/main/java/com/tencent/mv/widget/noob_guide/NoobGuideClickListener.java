/*
 * Click listener set on a NoobGuideView that dismisses that same view when it is tapped.
 */
package com.tencent.mv.widget.noob_guide;

import android.view.View;

class NoobGuideClickListener implements View.OnClickListener {

    final NoobGuideView guideView;

    NoobGuideClickListener(NoobGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {
        // 移除自己
        guideView.dismiss();
    }
}
