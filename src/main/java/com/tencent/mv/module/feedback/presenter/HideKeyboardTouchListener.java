/*
 * Touch listener on the feedback reason list that hides the soft keyboard when a finger lifts, by
 * calling FeedbackFragment.getResultTarget.
 */
package com.tencent.mv.module.feedback.presenter;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final FeedbackFragment fragment;

    HideKeyboardTouchListener(FeedbackFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every branch returns false, so the event is never consumed and the list keeps its normal
        // scrolling and clicks; DOWN and MOVE do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.getResultTarget();
                return false;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            default:
                return false;
        }
    }
}
