/*
 * Builds the ActivityCallbacks instance for its LazyValue and ignores the Void hint.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.LazyValue;

final class ActivityCallbacksFactory extends LazyValue<ActivityCallbacks, Void> {
    @Override
    protected ActivityCallbacks create(Void hint) {
        return new ActivityCallbacks();
    }
}
