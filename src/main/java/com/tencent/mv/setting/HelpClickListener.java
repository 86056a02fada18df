/*
 * Opens the help web page when its view is tapped, after sending a click report. The report's
 * field 4 ("119004") differs from the values used by the other settings listeners. The page
 * address inserts AppVersion.getVersionBase() into a fixed template, so each base version gets its
 * own page. The page is opened through WebProxyInterface with PAGE_TYPE set to 1.
 */
package com.tencent.mv.setting;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.AppVersion;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击帮助按钮时的监听器
 */
class HelpClickListener implements View.OnClickListener {

    final SettingFragment page;

    HelpClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Map<Integer, String> report = new HashMap<>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119004");
        ReportUtils.reportFields(report);

        String helpPageUrl = "http://qzonestyle.gtimg.cn/qzone/photo/discover/mv/help_" + AppVersion.getVersionBase() + ".html?_wv=2";
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_TYPE", 1);
        WebProxyInterface.getInstance().openUrl(page.getActivity(), helpPageUrl, bundle);
    }

}
