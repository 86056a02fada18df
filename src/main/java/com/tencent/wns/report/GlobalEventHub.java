/*
 * A process-wide report session that forwards start, log, finish, reset and report to the session
 * supplied by the host app. Each call does nothing when the host supplies no session. Instances
 * come from the factory-backed Singleton holder, and construction registers a listener that resets
 * the session when the runtime goes to the background.
 */
package com.tencent.wns.report;

import com.tencent.base.AppGlobals;
import com.tencent.base.ReportSession;
import com.tencent.base.util.Singleton;
import com.tencent.wns.service.WnsGlobal;

public class GlobalEventHub extends ReportSession {

	/**
	 * The field is static and set by each constructor, so every call goes to the host session
	 * fetched at the latest construction.
	 */
	private static ReportSession delegate;

	private static final Singleton<GlobalEventHub> INSTANCE_HOLDER = new GlobalEventHubFactory();

	public static GlobalEventHub getInstance() {
		return INSTANCE_HOLDER.get();
	}


	private com.tencent.wns.service.RuntimeStateListener listener = new RuntimeStateListener(this);

	public GlobalEventHub() {
		delegate = AppGlobals.getHostInterface().getReportSession();
		WnsGlobal.addRuntimeStateListener(listener);
	}

	@Override
	public void start(int command) {
		// Each forwarding method checks for null because the host may return no report session.
		if (null != delegate) {
			delegate.start(command);
		}
	}

	@Override
	public void log(int command, String detail, long seqno) {
		if (null != delegate) {
			delegate.log(command, detail, seqno);
		}
	}

	@Override
	public void finish(int command) {
		if (null != delegate) {
			delegate.finish(command);
		}
	}

	@Override
	public void reset() {
		if (null != delegate) {
			delegate.reset();
		}
	}

	@Override
	public void report(int resultCode, String trace, long serverIp) {
		if (null != delegate) {
			delegate.report(resultCode, trace, serverIp);
		}
	}

}
