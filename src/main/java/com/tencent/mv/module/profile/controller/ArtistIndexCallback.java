/*
 * Handles a tab switch on the artist page: it stores the new tab on the owning fragment, then
 * either triggers that tab's first load or restores its cached list and loading state, and reports
 * clicks on tabs 0 and 1.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.profile.view.IndexCallback;

class ArtistIndexCallback implements IndexCallback {
    final ArtistMvFragment owner;

    ArtistIndexCallback(ArtistMvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexChanged(int position) {
        owner.currentTab = position;
        // This check comes after currentTab is set because every per-tab array below is indexed by
        // it, and a tab still marked firstLoad has nothing cached to show.
        if (owner.firstLoad[owner.currentTab]) {
            owner.applySubTitle();
        } else {
            // 更新是否有多于首页的请求
            owner.presenter.setLoading(owner.hasMore[owner.currentTab]);
            // 显示缓存的数据
            owner.presenter.getPageDelegate().setItems(owner.videoLists[owner.currentTab]);
            // 检查是否有数据
            if (owner.presenter.getPageDelegate().isEmpty()) {
                owner.presenter.showBlank(1, owner.getString(StringResIds.artist_no_video), "", "", 0);
            } else {
                owner.presenter.hideBlank();
            }
        }
        if (owner.currentTab == 0) {
            ReportUtils.reportClick("201", "113", "113103");
        } else if (owner.currentTab == 1) {
            ReportUtils.reportClick("201", "113", "113104");
        }
    }
}
