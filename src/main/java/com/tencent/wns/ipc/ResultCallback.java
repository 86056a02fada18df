/*
 * Receives a service result either as a reply bundle or as a bare result code.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class ResultCallback {
	/**
	 * 返回错误码
	 */
	public abstract void onResultCode(RequestInfo context,int resultCode);
	
	public abstract boolean onResultBundle(RequestInfo context, Bundle bundle);
}
