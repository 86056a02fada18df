package com.tencent.mv.module.search.ui;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.search.vm.RecommendListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Each callback reports one click with the same first two codes as the cancel click in
 * SearchClickListener. The third code matches the method name's suffix.
 */
class SearchReportListener implements RecommendListener {
    final SearchFragment fragment;

    SearchReportListener(SearchFragment fragment) {
        this.fragment = fragment;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onReport103001() {
        ReportUtils.reportClick("201", "103", "103001");
    }

    @Override
    public void onReport103004() {
        ReportUtils.reportClick("201", "103", "103004");
    }

    @Override
    public void onReport103006() {
        ReportUtils.reportClick("201", "103", "103006");
    }

    @Override
    public void onReport103003() {
        ReportUtils.reportClick("201", "103", "103003");

    }

    @Override
    public void onReport103002() {
        ReportUtils.reportClick("201", "103", "103002");
    }

    @Override
    public void onReport103007() {
        ReportUtils.reportClick("201", "103", "103007");
    }

    @Override
    public void onReport103008() {
        ReportUtils.reportClick("201", "103", "103008");
    }

    @Override
    public void onReport103009() {
        ReportUtils.reportClick("201", "103", "103009");
    }
}
