/*
 * Joins the view contract and paged list behaviour with a hook for an ItemClickListener of the
 * same item type.
 */
package com.tencent.mv.view.module.collection;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.videolist.PageView;

public interface ItemListView<T> extends ViewContract, PageView<T> {

    void setItemClickListener(ItemClickListener<T> listener);
}
