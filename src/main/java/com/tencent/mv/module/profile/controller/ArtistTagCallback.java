/*
 * Switches the artist page to a newly chosen tag: every tab's cache is reset, the first tab is
 * reselected, the tag is stored, and new data is requested before the choice is reported.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Tag;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.profile.view.TagCallback;

import java.util.HashMap;
import java.util.Map;

class ArtistTagCallback implements TagCallback {
    final ArtistMvFragment owner;

    ArtistTagCallback(ArtistMvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTagSelected(Tag tag) {
        // 隐藏所有的tag项目
        owner.presenter.refresh();
        // 标签更改时，需要更多页面重置数据包括状态
        for (int i = 0; i < ArtistMvFragment.TAB_TYPES.length; ++i) {
            owner.firstLoad[i] = true;
            owner.hasMore[i] = true;
            owner.videoLists[i].clear();
        }
        owner.currentTab = 0;
        owner.selectedTag = tag;
        owner.presenter.setTagIndex(owner.currentTab);
        // 更新tag标题
        owner.updateTagTitle();
        // 请求新标签数据
        owner.applySubTitle();
        // 上报标签点击事件
        Map<Integer, String> ext = new HashMap<Integer, String>();
        // The report reads the title from selectedTag, so it must run after the assignment above.
        ext.put(27, owner.selectedTag.title);
        ReportUtils.reportClick("201", "113", "113114", ext);
    }
}
