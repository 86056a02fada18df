/*
 * Callback pair for BusinessManager: either a new current value or its clearing.
 */
package com.tencent.mv.base.business;

public interface BusinessListener<T> {
    void onChanged(T t);

    void onCleared();
}
