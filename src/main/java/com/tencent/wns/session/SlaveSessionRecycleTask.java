/*
 * When run in state 4, moves the slave session to the abandoned set, clears it and sets state 3;
 * otherwise does nothing.
 */
package com.tencent.wns.session;

class SlaveSessionRecycleTask implements Runnable {

	final SessionManager manager;
	
	SlaveSessionRecycleTask(SessionManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		if (manager.state == 4) {
			manager.setState(3);
			manager.abandonedSessions.add(manager.slaveSession);
			manager.slaveSession = null;
		}
	}

}
