/*
 * Joins the view contract with paged list behaviour and adds no members of its own.
 */
package com.tencent.mv.view.module.collection;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.videolist.PageView;

public interface PagedListView<T> extends ViewContract, PageView<T> {

}
