/*
 * Single-method listener; show implementations pass themselves as the argument once their
 * animation ends.
 */
package com.tencent.mv.view.widget.pop;

/**
 * Pop引导提示显示结束的回调
 */
public interface PopCallback {
    void onFinished(PopDisplayable popDisplayable);
}
