/*
 * Generic callback that receives one value of type T through accept.
 */
package com.tencent.component.debug;

public interface ValueCallback<T> {

	public abstract void accept(T value);
	
}
