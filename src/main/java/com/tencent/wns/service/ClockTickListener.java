/*
 * Forwards every clock tick to WnsGlobal.onClockTick, returning true on each call regardless of
 * the outcome.
 */
package com.tencent.wns.service;

import com.tencent.base.os.clock.Clock;
import com.tencent.base.os.clock.OnClockListener;

final class ClockTickListener implements OnClockListener {
    @Override
    public boolean onClockArrived(Clock cur) {
        WnsGlobal.onClockTick();
        return true;
    }
}
