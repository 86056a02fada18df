/*
 * Common item-list operations for adapters: replacing, appending and reading items, emptiness and
 * click registration.
 */
package com.tencent.mv.view.base.adapter.recycler;

import java.util.List;

public interface ItemsAdapter<T> {
    void setItems(List<T> items);

    void addItems(List<T> items);

    List<T> getItems();

    boolean isEmpty();

    void setOnItemClickListener(OnItemClickListener<T> listener);
}
