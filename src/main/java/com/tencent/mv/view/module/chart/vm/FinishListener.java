/*
 * Callback with no arguments; RefreshCountDownTimer calls it when the chart countdown ends.
 */
package com.tencent.mv.view.module.chart.vm;

public interface FinishListener {
    void onFinish();
}
