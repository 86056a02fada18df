/*
 * Web view that limits vertical overscroll. While pull-down is enabled, content can be pulled past
 * its edge by up to maxOffset pixels; otherwise vertical overscroll is capped at zero. Both
 * settings can change at any time and take effect on the next overScrollBy call, and every
 * constructor records the context.
 */
package com.tencent.mv.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TouchWebView extends CustomWebView {

	Context context;

	/**
	 * Zero by default, so enabling pull-down alone allows no overscroll until setMaxOffset is
	 * given a positive value.
	 */
	protected int maxOffset = 0;

	private boolean pullDownEnabled = false;

	public TouchWebView(Context context) {
		super(context);
		initContext(context);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public TouchWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext(context);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public TouchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	private void initContext(Context context) {
		this.context = context;
	}

	public void setPullDownEnable(boolean flag) {
		pullDownEnabled = flag;
	}

	public void setMaxOffset(int maxOffsize) {
		this.maxOffset = maxOffsize;
	}

	/**
	 * Horizontal overscroll passes through unchanged. Vertical overscroll is limited to the max
	 * offset while pull-down is enabled, else to 0, whatever the caller asks.
	 */
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY,
			int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// Example: with pull-down on and maxOffset 200, any maxOverScrollY the caller passes is
		// replaced by 200.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY,
				maxOverScrollX, pullDownEnabled ? maxOffset : 0, isTouchEvent);
	}
}
