/*
 * Holds a WnsTransferLogic reference as a task listener and declares no methods of its own.
 */
package com.tencent.mv.wns;

import com.tencent.mv.base.business.TaskListener;

class BusinessListener
		implements TaskListener {

	final WnsTransferLogic owner;

	BusinessListener(WnsTransferLogic owner) {
		this.owner = owner;
	}
}
