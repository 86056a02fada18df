/*
 * Supplies GlobalEventHub instances to the Singleton holder; create delegates to createInstance,
 * which subclasses can override.
 */
package com.tencent.wns.report;

import com.tencent.base.util.Singleton;

final class GlobalEventHubFactory extends Singleton<GlobalEventHub> {

	@Override
	protected GlobalEventHub create() {
		return createInstance();
	}

	protected GlobalEventHub createInstance() {
		return new GlobalEventHub();
	}

}
