/*
 * Runnable that passes the URL, version, title and description of an upgrade response to
 * TinBusinessService.showUpgradeDialog when run, so showing the dialog can be posted for later.
 */
package com.tencent.mv.base.business;

import GARNERIX.GetUpgradeInfoRsp;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UpgradeNotifier implements Runnable {
    final TinBusinessService service;
    final GetUpgradeInfoRsp upgradeInfo;

    UpgradeNotifier(TinBusinessService service, GetUpgradeInfoRsp upgradeInfo) {
        this.service = service;
        this.upgradeInfo = upgradeInfo;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        boolean isForce;
        TinBusinessService tinBusinessService = this.service;
        String url = this.upgradeInfo.url;
        String version = this.upgradeInfo.version;
        String title = this.upgradeInfo.title;
        String description = this.upgradeInfo.description;
        // Only a result of 3 sets isForce to true; any other value, for example 2, passes false.
        if (this.upgradeInfo.result == 3) {
            isForce = true;
        } else {
            isForce = false;
        }
        tinBusinessService.showUpgradeDialog(url, version, title, description, Boolean.valueOf(isForce));
    }
}
