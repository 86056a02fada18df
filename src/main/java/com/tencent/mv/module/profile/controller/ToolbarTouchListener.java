/*
 * Passes every toolbar touch to the gesture detector that HistoryFragment builds, which calls
 * DoubleTapListener. The detector's return value decides whether the toolbar keeps receiving the
 * rest of the gesture's events.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ToolbarTouchListener implements View.OnTouchListener {
	final HistoryFragment fragment;
	final GestureDetector detector;

	ToolbarTouchListener(HistoryFragment fragment, GestureDetector detector) {
		this.fragment = fragment;
		this.detector = detector;
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}
}
