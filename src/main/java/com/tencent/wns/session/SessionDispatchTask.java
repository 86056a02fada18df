/*
 * Runnable that asks the session manager to open a session when run.
 */
package com.tencent.wns.session;

class SessionDispatchTask implements Runnable {

	final SessionManager manager;
	
	SessionDispatchTask(SessionManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		manager.openSession();
	}

}
