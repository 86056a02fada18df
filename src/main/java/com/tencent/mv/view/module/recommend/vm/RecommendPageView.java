/*
 * Joins ViewContract and PageView under one generic type and adds no members of its own.
 */
package com.tencent.mv.view.module.recommend.vm;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.videolist.PageView;

public interface RecommendPageView<T>
        extends ViewContract, PageView<T> {
}
