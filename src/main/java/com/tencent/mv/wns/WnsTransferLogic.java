/*
 * Turns TinNetworkRequest objects into UploadRequest calls on a shared WnsClient and routes the
 * results back to those requests. accept or sendData builds the command string, fills and checks
 * the upload arguments, and sends them anonymously or as the logged-in user, in both cases with
 * transferCallback. TransferCallback then calls onTransferFinished, which delivers onResponse,
 * fails the request, resends it, or parks it in pendingRequests. Parked requests share one delayed
 * message on the Wns_HandlerThread handler, and when it fires handleMessage fails them all with
 * -58.
 */
package com.tencent.mv.wns;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorMessages;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.wns.filter.RequestFilter;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.WnsErrorMessages;
import com.tencent.wns.ipc.UploadCallback;
import com.tencent.wns.ipc.UploadRequest;
import com.tencent.wns.ipc.UploadResponse;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WnsTransferLogic implements Handler.Callback, RequestFilter
{
	/**
	 * Built eagerly when the class loads, so the handler thread is started and the client is taken
	 * from WnsClientHolder at that point.
	 */
	private static WnsTransferLogic instance = new WnsTransferLogic();
	private TimedHandler handler;
	private WnsClient wnsClient;
	private UploadCallback transferCallback;
	private BusinessListener businessListener;
	/**
	 * Requests parked by cacheRequest until the handler's timeout message drains them through
	 * failAllCachedRequests.
	 */
	private ConcurrentLinkedQueue<TinNetworkRequest> pendingRequests;

	public static WnsTransferLogic getInstance()
	{
		return instance;
	}

	private WnsTransferLogic()
	{
		this.pendingRequests = new ConcurrentLinkedQueue();

		// The handler runs on its own named looper thread and delivers its messages to this
		// class's handleMessage.
		this.handler = new TimedHandler(HandlerThreadFactory.create("Wns_HandlerThread").getLooper(), this);

		this.transferCallback = new TransferCallback(this);

		this.businessListener = new BusinessListener(this);
		this.wnsClient = WnsClientHolder.getInstance().getWnsClient();
	}

	/**
	 * Returns false only for null. Any other request goes to sendData, which may still fail it
	 * through onError.
	 */
	@Override
	public boolean accept(TinNetworkRequest request)
	{
		if (request == null) {
			return false;
		}
		sendData(request);
		return true;
	}

	/**
	 * Forwards to NetworkEngine. The only event type used here is 11, dispatched alongside the
	 * "need relogin" logs.
	 */
	public void dispatchEvent(int eventType, Object... args)
	{
		NetworkEngine.getInstance().notify(eventType, args);
	}

	/**
	 * Failures before sending are reported to the request itself, not thrown: -50 for an empty
	 * command and -51 when checkRequest rejects the arguments.
	 */
	public void sendData(TinNetworkRequest request)
	{
		if (request == null) {
			return;
		}
		QZoneLog.info("WnsTrasferLogic", "sendData " + request + "\n" + request.getRequestTag());

		String reqCmd = request.getRequestCmd();
		if (TextUtils.isEmpty(reqCmd)) {
			QZoneLog.error("WnsTrasferLogic", "cancel senddata,request cmd empty,request:" + request);

			request.onError(-50, ErrorMessages.getMessage(-50));

			return;
		}

		// A non-empty midCmd gets a trailing dot, and an empty one adds nothing. With prefix P,
		// midCmd "feed", no login and reqCmd "get", the command becomes P + "feed.noauth.get".
		String midCmd = request.getMidCmd() == null ? "" : request.getMidCmd();
		if ((midCmd != null) && (midCmd.length() > 0))
		{
			midCmd = midCmd + ".";
		}

		String authorize = "";

		// Without a logged-in user the command goes to the unauthenticated service
		if (AppContext.getLoginHelper().getLoginUin() == null)
		{
			authorize = "noauth.";
		}

		String realCmd = TinNetworkRequest.getServicePrefix() + midCmd + authorize + reqCmd;

		UploadRequest args = new UploadRequest();

		// Only the upload arguments carry the substitute below; the request keeps requester 0.
		// TransferCallback therefore later compares the login against 0, not 999.
		long accountUin = request.getRequester();

		// Requests without a requester are sent under a placeholder uin
		if (accountUin == 0L) {
			accountUin = 999L;
		}
		args.setAccountUin(accountUin);

		byte[] businessData = request.encode();
		args.setBusiData(businessData);

		args.setCommand(realCmd);

		args.setNeedAck(true);

		// Copying the retry count means a resend from the 532 branch of onTransferFinished goes
		// out with the incremented value.
		args.setRetriedTimes(request.getRetriedTimes());

		args.setFlags(request.getFlags());

		args.setPriority(request.getPriority());

		args.setTimeout(request.getTimeout());

		args.setDisableRetry(request.isDisableRetry());
		args.setChannel(request.getChannel());
		// The request rides along as the attachment so TransferCallback can hand the response back
		// to it.
		args.setAttachment(request);

		if (!checkRequest(args)) {
			QZoneLog.error("WnsTrasferLogic", "cancel senddata,checkRequest failed,request:" + request);

			request.onError(-51, ErrorMessages.getMessage(-51));
			return;
		}

		QZoneLog.info("WnsTrasferLogic", "transfer args: " + args.toString() + " uid:" + args.getUid() + " bizdata:" + request.encode() + ", size=" + request.encode().length);

		if (AppContext.getLoginHelper().getLoginUin() == null)
		{
			QZoneLog.info("WnsTrasferLogic", "transferAnonymous" + args.toString() + " uid:" + args.getUid() + " bizdata:" + request.encode());
			this.wnsClient.sendAnonymousRequest(args, this.transferCallback);
		}
		else
		{
			this.wnsClient.sendRequest(args, this.transferCallback);
		}
	}

	/**
	 * Rejects a zero account uin, missing business data or an empty command. It logs the first
	 * check that fails and stops there.
	 */
	private boolean checkRequest(UploadRequest args) {
		if (args.getAccountUin() == 0L) {
			QZoneLog.error("WnsTrasferLogic", "checkRequest failed: args.getAccountUin() == 0");

			return false;
		}if (args.getBusiData() == null) {
			QZoneLog.error("WnsTrasferLogic", "checkRequest failed: args.getBusiData()==null");

			return false;
		}
		if (args.getCommand().length() <= 0) {
			QZoneLog.error("WnsTrasferLogic", "checkRequest failed: args.getCommand().length()<=0");

			return false;
		}
		return true;
	}

	/**
	 * Called by TransferCallback after its uin check. A wnsCode of 0 means the transport succeeded
	 * and bizCode decides the outcome; any other wnsCode goes to the switch. Each path ends in
	 * exactly one of onResponse, onError, a resend or caching.
	 */
	void onTransferFinished(UploadRequest args, UploadResponse data, TinNetworkRequest request) {
		int wnsCode = data.getWnsCode();

		if (data.getWnsCode() == 0)
		{
			String errorMsg;
			int bizCode = data.getBizCode();
			QZoneLog.info("WnsTrasferLogic", "onTransferFinished bizCode:" + data.getBizCode() + ",wnsCode:" + data.getWnsCode() + "," + request);

			// -4002 does not fail the request yet. The request is parked until the cache timeout,
			// and event 11 is dispatched with the code.
			if (bizCode == -4002)
			{
				errorMsg = WnsErrorMessages.getMessage(bizCode);

				cacheRequest(request);

				dispatchEvent(11, new Object[] { Integer.valueOf(bizCode) });
				QZoneLog.info("WnsTrasferLogic", "need relogin :" + bizCode + ",errorMsg:" + errorMsg + "," + request);
			}
			else
			{
				// With -4001 the request receives only onError. Any other code receives
				// onResponse.
				if (bizCode == -4001)
				{
					errorMsg = WnsErrorMessages.getMessage(bizCode);

					failRequest(request, bizCode, errorMsg);

					dispatchEvent(11, new Object[] { Integer.valueOf(bizCode) });
					QZoneLog.info("WnsTrasferLogic", "need relogin :" + bizCode + ",errorMsg:" + errorMsg + "," + request);
				}
				else
				{
					request.onResponse(data.isCached(), data.isSuccess(), data.getData(), bizCode);
				}
			}
		}
		else
		{
			String errorMsg = WnsErrorMessages.getMessage(wnsCode);
			QZoneLog.info("WnsTrasferLogic", "onDataSendFailed errCode:" + wnsCode + ",errorMsg:" + errorMsg + "," + request);

			// Listed codes fail the request and also dispatch event 11. 532 resends while
			// shouldRetry allows it, and any other code only fails the request.
			switch (wnsCode)
			{
			case 1:
			case 1052:
			case 1061:

			case 1903:
			case 1904:
			case 1905:
			case 1906:
			case 1907:
			case 1908:
			case 1909:
			case 1910:
			case 1920:
			case 1922:
			case 1941:
			case 1950:
			case 1951:
			case 1952:
			case 1953:
			case 1954:
				failRequest(request, wnsCode, errorMsg);
				dispatchEvent(11, new Object[] { Integer.valueOf(wnsCode) });
				QZoneLog.info("WnsTrasferLogic", "need relogin :" + wnsCode + ",errorMsg:" + errorMsg + "," + request);
				break;
			// These are failed at once and are not held.
			case 524:
			case 533:
				failRequest(request, wnsCode, errorMsg);
				dispatchEvent(11, new Object[] { Integer.valueOf(wnsCode) });
				QZoneLog.info("WnsTrasferLogic", "need relogin :" + wnsCode + ",errorMsg:" + errorMsg + "," + request);
				break;
			case 532:
				if (request.shouldRetry())
				{
					QZoneLog.info("WnsTrasferLogic", "retry " + request);

					// The count is incremented before resending so that sendData copies the new
					// value into the next UploadRequest.
					request.setRetriedTimes(request.getRetriedTimes() + 1);

					sendData(request);
				}
				else
				{
					QZoneLog.info("WnsTrasferLogic", "reach maxRetryTimes " + request);

					failRequest(request, wnsCode, errorMsg);
				}
				break;
			default:
				failRequest(request, wnsCode, errorMsg);
			}
		}
	}

	/**
	 * Shared failure path used by onTransferFinished, failAllCachedRequests and TransferCallback
	 * (-65). sendData's early errors call onError directly instead.
	 */
	void failRequest(TinNetworkRequest request, int errorCode, String errorMsg)
	{
		request.onError(errorCode, errorMsg);
	}

	// Holds a request of the current login until it times out; requests of another login are dropped
	private void cacheRequest(TinNetworkRequest request)
	{
		if (request == null) {
			return;
		}
		String login = AppContext.getLoginHelper().getLoginUin();
		long currentUin = 10000L;
		if ((login != null) && (login.length() > 0)) {
			currentUin = Long.parseLong(login);
		}
		if (request.getRequester() != currentUin) {
			QZoneLog.error("WnsTrasferLogic", "登录态不匹配，丢弃上一次的过期请求,当前登录态:" + login + ",错误的request:" + request);

			this.pendingRequests.remove(request);
		} else {
			this.pendingRequests.add(request);

			// Only one timeout message is pending at a time, so the first cached request's timeout
			// sets the deadline for later ones too. For example, timeouts 30000 then 5000 both
			// fail 30000 ms after the first was cached.
			if (!this.handler.hasMessages(1)) {
				this.handler.sendEmptyMessageDelayed(1, request.getTimeout());
			}
		}
	}

	private void failAllCachedRequests(int errorCode, String errorMsg)
	{
		QZoneLog.info("WnsTrasferLogic", "notifyAllCachedRequestFailed,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
		TinNetworkRequest request;
		// poll removes one element per pass until the queue is empty, so requests added during the
		// drain are failed as well.
		while ((request = this.pendingRequests.poll()) != null)
			failRequest(request, errorCode, errorMsg);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 1 is the cache timeout scheduled by cacheRequest. Returning false marks it
		// unhandled under the Handler.Callback contract, so the handler's own handleMessage also
		// runs.
		switch (msg.what)
		{
		case 1:
			failAllCachedRequests(-58, ErrorMessages.getMessage(-58));

			break;
		}

		return false;
	}
}
