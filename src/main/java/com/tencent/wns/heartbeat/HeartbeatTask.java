/*
 * Performs one heartbeat on the handler thread it was posted to. It ensures login, sends the
 * heartbeat for the servant's uin, resets the period if the manager's strategy asks, and finally
 * checks the network type.
 */
package com.tencent.wns.heartbeat;

import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.WnsScheduler;
import com.tencent.wns.session.SessionManager;

public class HeartbeatTask implements Runnable {
    final HeartbeatManager manager;
    /**
     * The constructor always replaces this default of 3.
     */
    byte scene = 3;
    AbstractBizServant servant;
    int netType;
    
    public HeartbeatTask(HeartbeatManager manager, byte scene, AbstractBizServant servant, int netType) {
        this.manager = manager;
        this.scene = scene;
        this.servant = servant;
        this.netType = netType;
    }
    
    @Override
    public void run() {
		
        // Login is ensured before the send so the heartbeat goes out for an authenticated uin.
        servant.ensureB2Login(); 
		
        SessionManager.getInstance().sendHeartbeat(servant.getUin(), scene);

        // The strategy is read when the task runs, so a setStrategy call after posting decides the
        // reset.
        if (manager.strategy.shouldResetPeriod(scene)) {
            manager.resetPeriod();
        }
		
        // netType is -1 when the app was in the foreground at posting time.
        WnsScheduler.getInstance().checkNetworkType(netType);
    }
}
