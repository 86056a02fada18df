/*
 * LazyValue with no input whose create step returns a new StatisticReporter.
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.staticstic.StatisticReporter;

final class StatisticsFactory extends LazyValue<StatisticReporter, Void> {
    StatisticsFactory() {
    }

    @Override
    protected StatisticReporter create(Void input) {
        return new StatisticReporter();
    }
}
