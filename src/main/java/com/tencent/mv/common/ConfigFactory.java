/*
 * LazyValue with no input whose create step makes a new GroupConfigManager.
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;

final class ConfigFactory extends LazyValue<GroupConfigManager, Void> {
    ConfigFactory() {
    }

    @Override
    protected GroupConfigManager create(Void input) {
        return new GroupConfigManager();
    }
}
