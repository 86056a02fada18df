/*
 * Click handler for the play-mode button. It switches the manager to its next mode, shows that
 * mode's icon and name, schedules the name tip to hide after 1.5 s and reports the click with the
 * new mode.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class PlayModeClickListener implements View.OnClickListener {
    final PlayListPopup owner;
    /**
     * Each delayed ModeTipHideTask carries the count from its own click and hides the tip only if
     * that count still matches, so rapid clicks keep the tip visible until 1.5 s after the last
     * one.
     */
    int clickCount = 0;

    PlayModeClickListener(PlayListPopup popup) {
        this.owner = popup;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        VideoDetailManager.getInstance().switchPlayMode();
        owner.playModeView.setCurrentPlayMode(VideoDetailManager.getInstance().getPlayMode());
        owner.modeTips.setText(VideoDetailManager.getInstance().getPlayModeName());
        owner.modeTips.setVisibility(View.VISIBLE);

        clickCount ++;
        final int currentClickCount = clickCount;
        owner.modeTips.postDelayed(new ModeTipHideTask(this, currentClickCount), 1500);

        Map<Integer, String> map = new HashMap<>();
        // Report extra under key 24 holds the mode after the switch.
        map.put(24,
                "" + VideoDetailManager.getInstance().getPlayMode());
        ReportUtils.reportClick("201",
                "108",
                "108211",
                map);
    }
}
