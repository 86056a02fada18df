/*
 * Receives upload completions from the client and checks that the response still belongs to the
 * logged-in user before passing it to WnsTransferLogic.onTransferFinished. Responses for a
 * different logged-in user are failed with -65 and never reach onTransferFinished.
 */
package com.tencent.mv.wns;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.wns.ipc.UploadCallback;
import com.tencent.wns.ipc.UploadRequest;
import com.tencent.wns.ipc.UploadResponse;

class TransferCallback extends UploadCallback
{
	final WnsTransferLogic owner;

	TransferCallback(WnsTransferLogic owner)
	{
		this.owner = owner;
	}

	@Override
	public void onUploadFinished(UploadRequest args, UploadResponse resp)
	{
		// sendData stored the request as the attachment, so this cast recovers it for routing.
		TinNetworkRequest request = (TinNetworkRequest)args.getAttachment();

		String login = AppContext.getLoginHelper().getLoginUin();
		long currentUin = 10000L;
		if ((login != null) && (login.length() > 0)) {
			currentUin = Long.parseLong(login);
		}
		// 10000 means no logged-in user; responses meant for another logged-in user are discarded
		if (currentUin != request.getRequester()) {
			// For example, login "123" with requester 456 is failed here. With no login (10000)
			// and requester 456, the response falls through and is delivered.
			if (currentUin != 10000L) {
				QZoneLog.error("WnsTrasferLogic", "currentUin not match requester,discard it!(currentUin:" + currentUin + ",request:" + request + ")");

				this.owner.failRequest(request, -65, "");
				return;
			}

		}

		this.owner.onTransferFinished(args, resp, request);
	}
}
