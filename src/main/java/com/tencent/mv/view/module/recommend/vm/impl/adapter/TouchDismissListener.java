/*
 * Makes touching a float-layer row view dismiss the layer through the adapter's dismiss callback,
 * without taking the touch away from the view.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TouchDismissListener implements View.OnTouchListener {

    final RecommendFloatLayerAdapter adapter;

    TouchDismissListener(RecommendFloatLayerAdapter adapter) {
        this.adapter = adapter;
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (adapter.dismissCallback != null) {
            adapter.dismissCallback.execute();
        }
        // Every event, whether down, move or up, triggers the callback; returning false leaves the
        // event unconsumed.
        return false;
    }
}
