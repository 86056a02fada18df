/*
 * Handles pull-to-refresh on the explore list. It calls the fragment's applyTitle, which requests
 * seed 0 from the network only, and then sends a report with value 105001.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class ExploreRefreshListener implements OnRefreshListener {

    final ExploreFragment owner;

    ExploreRefreshListener(ExploreFragment owner) {
        this.owner = owner;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        // The report is sent right after the request is issued, without waiting for its result.
        owner.applyTitle();
        // report
        Map<Integer, String> args = new HashMap<>();
        args.put(2, "201");
        args.put(3, "105");
        args.put(4, "105001");
        ReportUtils.reportFields(args);
    }
}
