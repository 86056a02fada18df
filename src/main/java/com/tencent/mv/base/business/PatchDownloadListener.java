/*
 * Receives callbacks for a patch download and reports each outcome as event "110000" through
 * ReportUtils, with a "result" and "msg" pair. Cancel and failure report result -1. On success the
 * file at downloadPath is hashed and compared with the MD5 in the upgrade response. A mismatch
 * deletes the file, while a match renames it to TinBusinessService.patchPath. Progress callbacks
 * are ignored.
 */
package com.tencent.mv.base.business;

import GARNERIX.GetUpgradeInfoRsp;

import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PatchDownloadListener implements com.tencent.component.network.downloader.DownloadListener {
    /**
     * Where the downloader writes the file; success re-opens it from this path.
     */
    final String downloadPath;
    final TinBusinessService service;
    /**
     * Server upgrade response; its patchMd5 is the hash the downloaded file must have.
     */
    final GetUpgradeInfoRsp upgradeInfo;

    PatchDownloadListener(TinBusinessService service, String downloadPath, GetUpgradeInfoRsp upgradeInfo) {
        this.service = service;
        this.downloadPath = downloadPath;
        this.upgradeInfo = upgradeInfo;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onDownloadProgress(String url, long taskId, float percent) {
    }

    @Override
    public void onDownloadCanceled(String url) {
        Map<String, String> map = new HashMap();
        map.put("result", "-1");
        map.put("msg", "download cancel");
        ReportUtils.reportEvent("110000", map);
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
        QZoneLog.error("TinBusinessService", "Download patch failed");
        Map map = new HashMap();
        map.put("result", "-1");
        // failReason is appended directly with no separator, so the message reads "download
        // failed" followed immediately by the reason.
        map.put("msg", "download failed" + result.getStatus().failReason);
        ReportUtils.reportEvent("110000", map);
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        Map<String, String> map = new HashMap();
        File file = new File(this.downloadPath);
        if (file != null) {
            String patchNewMd5 = TinBusinessService.md5OfFile(file);
            // Plain String.equals, so the computed hash and patchMd5 must match exactly, including
            // letter case.
            if (!patchNewMd5.equals(this.upgradeInfo.patchMd5)) {
                QZoneLog.error("TinBusinessService", "Download patch suscess but md5 missmatch");
                // Removes the rejected download so it does not stay at downloadPath; result -1 is
                // reported.
                file.delete();
                QZoneLog.error("TinBusinessService", "del new patch file:" + this.downloadPath);
                map.put("result", "-1");
                map.put("msg", "md5 is not match");
            } else {
                QZoneLog.info("TinBusinessService", "Download patch suscess and md5 match");
                File newPatchFile = new File(TinBusinessService.patchPath);
                // Moves the verified download from its temporary path onto the fixed patch path
                // used by TinBusinessService.
                file.renameTo(newPatchFile);
                map.put("result", "0");
                map.put("msg", "md5 is match");
            }
            // Sent once per success callback, whether the hash matched or not.
            ReportUtils.reportEvent("110000", map);
        }
    }
}
