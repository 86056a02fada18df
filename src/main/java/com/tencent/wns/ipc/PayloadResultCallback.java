/*
 * Adapts the generic result callback to payload results: a reply bundle or a bare result code
 * becomes a PayloadResult passed to one abstract onResult.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class PayloadResultCallback extends ResultCallback {
	@Override
	public final boolean onResultBundle(RequestInfo context, Bundle bundle) {
		// The cast throws ClassCastException unless the request info is a PayloadResponseContext.
		onResult((PayloadResponseContext)context,new PayloadResult(bundle));
		return true;
	}
	
	@Override
	public final void onResultCode(RequestInfo context, int resultCode) {
		PayloadResult result = new PayloadResult();
		result.setResultCode(resultCode);
		onResult((PayloadResponseContext)context,result);
	}
	
	public abstract void onResult(PayloadResponseContext context, PayloadResult result);
}
