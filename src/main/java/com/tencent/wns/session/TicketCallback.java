/*
 * Receives the ticket reply. On success with data, it passes the ticket to the service callback,
 * then flushes the manager's pending requests even without data. On error, it reports the reason
 * with a null ticket and does not flush.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;

class TicketCallback implements ProtocolCallback {
	
	final SessionManager manager;
	
	TicketCallback(SessionManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onDataReceived(long uin, boolean fromService, byte[] pushData) {
	}
	
	@Override
	public void onSuccess(long uin, int reason, Object data, boolean fromService) {
		
		if (data != null) {
			if (manager.serviceCallback != null)
				manager.serviceCallback.onTicketReceived(uin, reason, (B2Ticket)data);
		}	
		manager.sendPendingRequests();
	}
	
	@Override
	public void onError(long uin, int reason, String err) {
		if (manager.serviceCallback != null)
			manager.serviceCallback.onTicketReceived(uin, reason, null);
	}
	
}
