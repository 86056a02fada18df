/*
 * Empty marker interface; ChartPresenter.setFilter accepts any implementation of it.
 */
package com.tencent.mv.view.module.chart.vm;

public interface ChartFilter {
}
