/*
 * Lazily supplies an IntentDispatcher through LazyValue; create takes no real argument, so the
 * Void parameter plays no part.
 */
package com.tencent.mv.common;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.common.intent.IntentDispatcher;

final class IntentHolder
        extends LazyValue<IntentDispatcher, Void>
{
	@Override
	protected IntentDispatcher create(Void anObject)
	{
		return new IntentDispatcher();
	}
}
