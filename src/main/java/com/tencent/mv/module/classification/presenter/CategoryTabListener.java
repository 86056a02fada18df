/*
 * Handles tab selection in CategoryFragment: it calls initData on the selected tab's fragment when
 * that is a LibraryDetailFragment, then reports the selection with the category's host tag id and
 * the selected tag id.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Tag;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.classification.vm.TabSelectedCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class CategoryTabListener implements TabSelectedCallback {
    final CategoryFragment owner;

    CategoryTabListener(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        Fragment currentFragment = this.owner.categoryView.getFragment(index);
        if (currentFragment instanceof LibraryDetailFragment) {
            ((LibraryDetailFragment) currentFragment).initData();
        }
        if (!(this.owner.category == null || this.owner.category.tagList == null)) {
            // The tab position indexes tagList directly, relying on CategoryFragment having built
            // one tab per tag in list order.
            Tag selectedTag = this.owner.category.tagList.get(index);
            Map<Integer, String> extraInfo = new HashMap();
            extraInfo.put(Integer.valueOf(2), "201");
            extraInfo.put(Integer.valueOf(3), "131");
            extraInfo.put(Integer.valueOf(4), "131002");
            // Key 27 is added only when the category has a host tag; key 28 always carries the
            // selected tag id.
            if (this.owner.category.tagHost != null) {
                extraInfo.put(Integer.valueOf(27), String.valueOf(this.owner.category.tagHost.tagId));
            }
            extraInfo.put(Integer.valueOf(28), String.valueOf(selectedTag.tagId));
            ReportUtils.reportFields(extraInfo);
        }
    }
}
