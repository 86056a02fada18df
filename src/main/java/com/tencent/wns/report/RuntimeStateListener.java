/*
 * Resets the owning hub's report session whenever the runtime moves to the Background state; other
 * transitions are ignored.
 */
package com.tencent.wns.report;

import com.tencent.wns.service.WnsGlobal.RuntimeState;

class RuntimeStateListener implements com.tencent.wns.service.RuntimeStateListener {

	final GlobalEventHub owner;

	RuntimeStateListener(GlobalEventHub owner) {
		this.owner = owner;
	}

	@Override
	public void onRuntimeStateChanged(RuntimeState oldState, RuntimeState newState) {
		if (newState == RuntimeState.Background) {
			owner.reset();
		}
	}

}
