package com.tencent.component.debug;

/**
 * Receives one value.
 */
public interface ValueCallback2<T> {

	public abstract void accept(T value);
	
}
