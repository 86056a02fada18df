/*
 * LazyValue with no input whose create step returns a new TimingRecorder labelled "timing".
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.timing.TimingRecorder;

final class TimingFactory extends LazyValue<TimingRecorder, Void> {
    TimingFactory() {
    }

    @Override
    protected TimingRecorder create(Void input) {
        return new TimingRecorder("timing");
    }
}
