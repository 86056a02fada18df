/*
 * Single-method hook that takes a request and reports whether it accepted it.
 */
package com.tencent.mv.wns.filter;

import com.tencent.mv.protocol.request.TinNetworkRequest;

public abstract interface RequestFilter
{
	public abstract boolean accept(TinNetworkRequest request);
}
