/*
 * Joins the video tab fragment and the recommend page listener contract, adding no members.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import com.tencent.mv.view.module.recommend.vm.RecommendPageListener;
import com.tencent.mv.view.module.videolist.tab.VideoTabFragment;

public class RecommendPageHolder extends VideoTabFragment implements RecommendPageListener {
}
