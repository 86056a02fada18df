package com.tencent.mv.module.search.ui;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.search.vm.RecommendListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Each callback reports one click with the same first two codes as the cancel click in
 * SearchClickListener; the third code tells the action.
 */
class SearchReportListener implements RecommendListener {
    final SearchFragment fragment;

    SearchReportListener(SearchFragment fragment) {
        this.fragment = fragment;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onSearchClick() {
        ReportUtils.reportClick("201", "103", "103001");
    }

    @Override
    public void onRefreshClick() {
        ReportUtils.reportClick("201", "103", "103004");
    }

    @Override
    public void onArtistClick() {
        ReportUtils.reportClick("201", "103", "103006");
    }

    @Override
    public void onTagClick() {
        ReportUtils.reportClick("201", "103", "103003");

    }

    @Override
    public void onClearClick() {
        ReportUtils.reportClick("201", "103", "103002");
    }

    @Override
    public void onVideoClick() {
        ReportUtils.reportClick("201", "103", "103007");
    }

    @Override
    public void onMoreClick() {
        ReportUtils.reportClick("201", "103", "103008");
    }

    @Override
    public void onBackClick() {
        ReportUtils.reportClick("201", "103", "103009");
    }
}
