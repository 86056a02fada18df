/*
 * Callback with a no-argument onRetry that ProfileTagView takes through setRetryListener.
 */
package com.tencent.mv.view.module.profile.view;

public interface RetryCallback {
    void onRetry();
}
