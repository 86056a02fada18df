/*
 * Turns both kinds of service result into a TicketResult for one abstract onResult, casting the
 * request info to TicketResponseContext.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

import com.tencent.wns.account.AccountManager;

public abstract class TicketResultCallback extends ResultCallback {
	@Override
	public final boolean onResultBundle(RequestInfo context, Bundle bundle) {
		TicketResult result = new TicketResult(bundle);
		// A bundle without account info is filled from AccountManager by the context's uin; the
		// bare result code path skips this lookup.
		if(result.getAccountInfo() == null) { 
			result.setAccountInfo(AccountManager.getAccountInfo(((TicketResponseContext)context).getUin()));
		}
		onResult((TicketResponseContext)context, result);
		return true;
	}
	
	@Override
	public final void onResultCode(RequestInfo context, int resultCode) {
		TicketResult result = new TicketResult();
		result.setResultCode(resultCode);
		onResult((TicketResponseContext)context,result);
	}
	
	public abstract void onResult(TicketResponseContext context, TicketResult result);
}
