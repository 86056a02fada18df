/*
 * Creates an OomDumper for the given Context when OomDumper's lazy holder needs one.
 */
package com.tencent.component.debug;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class OomDumperFactory extends LazyValue<OomDumper, Context> {
	@Override
	protected OomDumper create(Context ctx) {
		return new OomDumper(ctx);
	}
}
