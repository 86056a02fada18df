/*
 * Runnable that passes the state fixed at construction to the manager's state check.
 */
package com.tencent.wns.session;

class SessionStateTask implements Runnable {

	final SessionManager manager;
	
	final int state;
	
	SessionStateTask(SessionManager manager, int state) {
		this.manager = manager;
		this.state = state;
	}
	
	@Override
	public void run() {
		manager.checkSessionState(state);
	}

}
