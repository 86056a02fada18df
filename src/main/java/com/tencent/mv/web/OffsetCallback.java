/*
 * Callback that receives the new integer offset whenever it changes.
 */
package com.tencent.mv.web;

public interface OffsetCallback {
	/**
	 * 偏移量变化时的回调
	 */
	void onOffsetChanged(int offset);
}
