/*
 * Generic predicate: matches tells whether a value of type T passes the filter.
 */
package com.tencent.component.debug;

public interface ValueFilter<T> {
	public boolean matches(T t);
}
