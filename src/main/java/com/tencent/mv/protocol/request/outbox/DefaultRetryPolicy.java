/*
 * Retry policy that always allows retry, with no practical cap on attempts and an interval read
 * from configuration in hours.
 */
package com.tencent.mv.protocol.request.outbox;

import com.tencent.mv.common.ConfigStore;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DefaultRetryPolicy extends RetryPolicy {

    public DefaultRetryPolicy() {
        super();
        shim();
    }

    private void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    @Override
    public int getMaxRetryCount()
    {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getRetryInterval()
    {
        // Passes 4 as the default hours. 4 hours gives 4 × 1000 × 60 × 60 = 14,400,000 ms; values
        // above 596 overflow int.
        int value = ConfigStore.getInstance().getInt("WNSSettting","RetryTime",4);
        return value * 1000 * 60 * 60;//小时对应的毫秒
    }

    @Override
    public boolean isRetryable()
    {
        return true;
    }
}
