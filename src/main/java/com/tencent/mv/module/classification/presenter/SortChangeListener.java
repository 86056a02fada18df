/*
 * Switches the library detail list between newest and hottest order. Each click sets the
 * presenter's sortType (0 for newest, 1 for hottest), reloads through refresh, and writes the sort
 * label into menuParams under key 29. Each click also sends two report maps that carry the same
 * category, tag and sort fields but differ in the values under keys 2 and 4.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.classification.vm.impl.widget.ClassificationClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class SortChangeListener implements ClassificationClickListener {
    final LibraryDetailFragment presenter;

    SortChangeListener(LibraryDetailFragment presenter) {
        this.presenter = presenter;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onNewestClick(View view, Object item) {
        // sortType is set before refresh so that the reload uses the new order;
        // VideoItemClickListener reads the same field to label its reports.
        presenter.sortType = 0;
        presenter.refresh();

        Map<Integer, String> outterMap = new HashMap<Integer, String>();
        outterMap.put(2, "201");
        outterMap.put(3, "131");
        outterMap.put(4, "131003");
        // Key 27 is added only when both the category and its tagHost exist, and key 28 only when
        // a tag exists; otherwise the report leaves them out.
        if (presenter.category != null && presenter.category.tagHost != null) {
            outterMap.put(27, String.valueOf(presenter.category.tagHost.tagId));
        }
        if (presenter.tag != null) {
            outterMap.put(28, String.valueOf(presenter.tag.tagId));
        }
        outterMap.put(29, "new");
        ReportUtils.reportFields(outterMap);
        // The same label is stored in the presenter's menuParams under the key 29 used in the
        // reports.
        presenter.menuParams.put(29, "new");

        Map<Integer, String> map = new HashMap<>();
        map.put(2, "202");
        map.put(3, "131");
        map.put(4, "131001");
        if (presenter.category != null && presenter.category.tagHost != null) {
            map.put(27, String.valueOf(presenter.category.tagHost.tagId));
        }
        if (presenter.tag != null) {
            map.put(28, String.valueOf(presenter.tag.tagId));
        }
        map.put(29, "new");
        ReportUtils.reportFields(map);
    }

    @Override
    public void onHottestClick(View view, Object item) {
        // Mirrors onNewestClick with sortType 1 and the label "hot"; both methods build the same
        // two maps, so a change to one should be copied to the other.
        presenter.sortType = 1;
        presenter.refresh();

        Map<Integer, String> push = new HashMap<Integer, String>();
        push.put(2, "201");
        push.put(3, "131");
        push.put(4, "131003");
        if (presenter.category != null && presenter.category.tagHost != null) {
            push.put(27, String.valueOf(presenter.category.tagHost.tagId));
        }
        if (presenter.tag != null) {
            push.put(28, String.valueOf(presenter.tag.tagId));
        }
        push.put(29, "hot");
        ReportUtils.reportFields(push);
        presenter.menuParams.put(29, "hot");

        Map<Integer, String> map = new HashMap<>();
        map.put(2, "202");
        map.put(3, "131");
        map.put(4, "131001");
        if (presenter.category != null && presenter.category.tagHost != null) {
            map.put(27, String.valueOf(presenter.category.tagHost.tagId));
        }
        if (presenter.tag != null) {
            map.put(28, String.valueOf(presenter.tag.tagId));
        }
        map.put(29, "hot");
        ReportUtils.reportFields(map);
    }

}
