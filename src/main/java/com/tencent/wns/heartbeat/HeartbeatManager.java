/*
 * Singleton that gates heartbeats through a replaceable strategy. sendHeartbeat asks the strategy,
 * then posts a HeartbeatTask at the front of the caller's handler queue. The task runs later on
 * that handler's thread and calls resetPeriod when the strategy asks.
 */
package com.tencent.wns.heartbeat;

import android.os.Handler;

import com.tencent.base.AppGlobals;
import com.tencent.wns.log.Logger;
import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.HeartbeatTimer;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.service.WnsScheduler;

public class HeartbeatManager {
    
    private static HeartbeatManager instance = new HeartbeatManager();
    
    /**
     * Setting null through setStrategy makes every later sendHeartbeat throw
     * IllegalStateException.
     */
    HeartbeatStrategy strategy = HeartbeatStrategies.getAlwaysStrategy();
    
    public static HeartbeatManager getInstance() {
        return instance;
    }
    
    public void setStrategy(HeartbeatStrategy s) {
        this.strategy = s;
    }
    
    @SuppressWarnings("deprecation")
	public boolean sendHeartbeat(byte scene, Handler handler, com.tencent.wns.service.AbstractBizServant servant) {
        if (strategy == null) {
            throw new IllegalStateException("must set strategy  first");
        }
            
        boolean ok = false;
        if (strategy.shouldSend(scene)) {
            // The result is true only when a task was posted, since postHeartbeat always returns
            // true.
            ok = postHeartbeat(scene, handler, servant);
        } else {
            Logger.info("HeartbeatManager", "cant't send heartbeat scene=" + scene + ", strategy=" + strategy);
        }
        return ok;
    }
    
    @SuppressWarnings("deprecation")
	private boolean postHeartbeat(byte scene, Handler handler, AbstractBizServant servant) {
        int netType = -1;
        // The network type is looked up only in the background. In the foreground the task
        // receives -1.
        if (!WnsGlobal.isForeground()) { 
            netType = WnsScheduler.getInstance().getNetworkType(AppGlobals.getApplicationContext());
        }
		
        // Front-of-queue posting runs the heartbeat before messages already waiting on that
        // handler.
        handler.postAtFrontOfQueue(new HeartbeatTask(this, scene, servant, netType));
        
        return true;
    }
    
    final void resetPeriod() {
        Logger.warn("HeartbeatManager", "reset heartbeat period");
		
        HeartbeatTimer.reset();
    }
}
