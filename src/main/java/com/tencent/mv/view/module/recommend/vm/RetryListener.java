/*
 * Called to reload after a failure; RetryClickListener invokes it from a tap on the blank view.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface RetryListener {

    void onRetry();
}
