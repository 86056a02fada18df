/*
 * Supplies new row holders; RecommendFloatLayer hands a factory to its adapter as the view-holder
 * provider.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface HolderFactory {

    RecommendItemHolder createHolder();
}
