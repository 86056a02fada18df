package com.tencent.base.os.clock;

public interface OnClockListener {
    /**
     * @return true to keep the clock running
     */
    boolean onClockArrived(Clock clock);
}
