/*
 * Lazily supplies a TinLoginManager: create builds one from the Context that LazyValue passes in
 * when the value is requested.
 */
package com.tencent.mv.common;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.account.TinLoginManager;

final class AccountHolder
        extends LazyValue<TinLoginManager, Context>
{
	@Override
	protected TinLoginManager create(Context context)
	{
		return new TinLoginManager(context);
	}
}
