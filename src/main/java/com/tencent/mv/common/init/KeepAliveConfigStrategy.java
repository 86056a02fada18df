/*
 * Keep-alive strategy whose constructor submits a KpDomainCallable to the background executor. The
 * domain list is therefore set later on a background thread, not during construction.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.downloader.strategy.KeepAliveStrategy;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class KeepAliveConfigStrategy extends KeepAliveStrategy
{

    public KeepAliveConfigStrategy()
    {
        scheduleDomainFetch();
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    private void scheduleDomainFetch()
    {
        BackgroundExecutor.getInstance().submit(new KpDomainCallable(this));
    }
}
