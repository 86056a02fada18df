/*
 * LazyValue with no input whose create step returns a new ReportHandlerRegistry.
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.report.ReportHandlerRegistry;

final class ReportFactory extends LazyValue<ReportHandlerRegistry, Void> {
    ReportFactory() {
    }

    @Override
    protected ReportHandlerRegistry create(Void input) {
        return new ReportHandlerRegistry();
    }
}
