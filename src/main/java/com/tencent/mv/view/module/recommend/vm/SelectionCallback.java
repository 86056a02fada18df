/*
 * Generic single-value callback; RecommendListView accepts one through setSelectionCallback.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface SelectionCallback<T> {
    void onValue(T value);
}
