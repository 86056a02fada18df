/*
 * Runs one TCP detection at a given level and chains further levels. A level runs only in state 3
 * or 4, on a mobile network, when the manager allows it. It must also wait 30 minutes (level 1) or
 * 5 minutes (later levels) since the last detection.
 */
package com.tencent.wns.session;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.log.Logger;

class TcpDetectTask implements Runnable {

	final SessionManager manager;
	
	final int level;
	
	TcpDetectTask(SessionManager manager , int level) {
		this.manager = manager;
		this.level = level;
	}
	
	@Override
	public void run() {
		long curTime = System.currentTimeMillis();
		
		boolean enable;
		
		if (level == 1 && manager.lastTcpDetectTime > 0) {
			enable = (curTime - manager.lastTcpDetectTime) >= 1800000L;
		}else if (level > 1 && manager.lastTcpDetectTime > 0) {
			enable = (curTime - manager.lastTcpDetectTime) >= 300000L;
		}else {
			// 之前没有探测过时，后续次数不再尝试
			enable = level <= 1 || manager.lastTcpDetectTime != 0;
		}
		
		if (enable && 
				(manager.state == 3 || manager.state == 4)
					&& manager.canDetectTcp() && NetworkState.isMobileNetwork()) {
			Logger.info("SessionManager", "begin detecting tcp now");
			
			manager.lastTcpDetectTime = curTime;

			// The slave session is tried only when detection on the master returns false.
			if(!manager.detectTcp(manager.masterSession)){
				manager.detectTcp(manager.slaveSession);
			}
			
			// Each run schedules the next level 300000 ms later, so one chain runs levels 1 to 3
			// at most.
			if (level < 3) {
				manager.scheduleTcpDetect(level+1, 300000L);
			}
			Logger.info("SessionManager", "try tcp times=" + level);
		}
	}

}
