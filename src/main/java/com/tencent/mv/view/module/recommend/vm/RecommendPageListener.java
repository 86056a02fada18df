/*
 * Adds no members to ListTabView; it only names that type inside the recommend module.
 */
package com.tencent.mv.view.module.recommend.vm;

import com.tencent.mv.view.module.videolist.ListTabView;

public interface RecommendPageListener extends ListTabView {
}
