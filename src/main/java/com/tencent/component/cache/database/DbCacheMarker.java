/*
 * Package-private class with only a no-argument constructor and no members.
 */
package com.tencent.component.cache.database;

class DbCacheMarker {

	DbCacheMarker() {
		super();
	}

}
