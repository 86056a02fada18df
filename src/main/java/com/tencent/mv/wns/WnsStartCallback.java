/*
 * Reports the outcome of startService. On success it sets the power-saving flag to true and
 * notifies event 0; on any other result it sets the flag to false and notifies event 1.
 */
package com.tencent.mv.wns;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.ServiceStartListener;
import com.tencent.wns.client.WnsServiceHost.ServiceStartResult;

/*package*/ class WnsStartCallback implements ServiceStartListener {
    
    final WnsNetworkAgent agent;
    
    /*package*/ WnsStartCallback(WnsNetworkAgent agent) {
        this.agent = agent;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onServiceStarted(ServiceStartResult result) {
        // Only Success counts as started; every other result takes the failure branch.
        if (result == ServiceStartResult.Success) {
            LegacyLogUtils.info("WnsNetworkAgent", "wns start success");
            agent.setPowerSaving(true);
            agent.notifyObservers(0);

        } else {
            agent.setPowerSaving(false);
            LegacyLogUtils.error("WnsNetworkAgent", "wns start fail");
            agent.notifyObservers(1);
        }
    }
}
