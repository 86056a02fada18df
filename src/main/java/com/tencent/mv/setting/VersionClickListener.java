/*
 * Reports the version button tap, then picks one of two paths from page.upgradeRsp. With no
 * response, or a result of 0, it opens the version web page built from
 * AppVersion.getVersionBase(). Otherwise it shows the page's upgrade dialog filled from the
 * response.
 */
package com.tencent.mv.setting;

import android.view.View;

import com.tencent.mv.common.AppVersion;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击查看最新版本按钮时的监听器
 */
class VersionClickListener implements View.OnClickListener {

    final SettingFragment page;

    VersionClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Map<Integer, String> report = new HashMap<>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119005");
        ReportUtils.reportFields(report);

        if (page.upgradeRsp == null || page.upgradeRsp.result == 0) {
            WebProxyInterface.getInstance().openUrl(page.getActivity(), "http://qzonestyle.gtimg.cn/qzone/photo/discover/mv/version_" + AppVersion.getVersionBase() + ".html?_wv=2");
        } else {
            // The last argument is true only when result equals 3; for example, result 2 shows the
            // same dialog with false.
            page.showUpgradeDialog(page.upgradeRsp.version, page.upgradeRsp.url, page.upgradeRsp.title, page.upgradeRsp.description, page.upgradeRsp.result == 3);
        }
    }

}
