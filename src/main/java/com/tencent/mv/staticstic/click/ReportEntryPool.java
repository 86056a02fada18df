/*
 * Feeds fresh objects to the synchronized pool: createNew delegates to size(), which builds an
 * empty ReportEntry.
 */
package com.tencent.mv.staticstic.click;

import com.tencent.component.utils.SynchronizedObjectPool;

final class ReportEntryPool extends SynchronizedObjectPool {
	
	@Override
	protected Object createNew() {
		return size();
	}

	ReportEntryPool(int maxSize)
	{
		super(maxSize);
	}

	protected ReportEntry size() {
		return new ReportEntry();
	}
}
