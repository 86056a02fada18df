/*
 * Countdown for ChartViewImpl. Each tick rewrites the owner's subtitle with the remaining minutes
 * and seconds; at the end it shows 00:00 and calls the owner's FinishListener if one is set.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import android.os.CountDownTimer;

class RefreshCountDownTimer extends CountDownTimer {
    final ChartViewImpl owner;

    RefreshCountDownTimer(ChartViewImpl owner, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds, so 59400 ms shows as 00:59.
        String countdown = TimeFormat.formatDuration(millisUntilFinished / 1000);
        owner.subTitleView.setText(String.format("更新倒计时%s", countdown));
    }

    @Override
    public void onFinish() {
        // The final text is set here explicitly, because the last tick can arrive with close to a
        // second still remaining.
        owner.subTitleView.setText(String.format("更新倒计时%s", "00:00"));
        if (owner.finishListener != null) {
            owner.finishListener.onFinish();
        }

    }
}
