/*
 * Wraps either a reply bundle or a bare result code in a BundleResult and passes it, with the
 * context cast to BundleResponseContext, to the single abstract onResult.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class SimpleResultCallback extends ResultCallback {
	@Override
	public final boolean onResultBundle(RequestInfo context, Bundle bundle) {
		onResult((BundleResponseContext)context,new BundleResult(bundle));
		return true;
	}
	
	@Override
	public final void onResultCode(RequestInfo context, int resultCode) {
		BundleResult result = new BundleResult();
		result.setResultCode(resultCode);
		onResult((BundleResponseContext)context,result);
	}
	
	public abstract void onResult(BundleResponseContext context, BundleResult result);
}
