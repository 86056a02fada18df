/*
 * LazyValue whose create step builds a ContextManager from the given Context and sets mode 2 on it
 * before handing it back.
 */
package com.tencent.mv.common;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.manager.ContextManager;

final class ComponentFactory extends LazyValue<ContextManager, Context> {
    ComponentFactory() {
    }

    @Override
    protected ContextManager create(Context input) {
        ContextManager manager = new ContextManager(input);
        manager.setMode(2);
        return manager;
    }
}
