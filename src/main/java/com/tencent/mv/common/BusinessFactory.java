/*
 * LazyValue with no input whose create step returns a new TinBusinessManager each time it runs.
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.base.business.TinBusinessManager;

final class BusinessFactory extends LazyValue<TinBusinessManager, Void> {
    BusinessFactory() {
    }

    @Override
    protected TinBusinessManager create(Void input) {
        return new TinBusinessManager();
    }
}
