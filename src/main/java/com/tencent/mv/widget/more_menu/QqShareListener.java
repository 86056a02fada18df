/*
 * Handles the outcome of a share through the IUiListener callbacks. On success it reports a shared
 * Video and passes the success string with code 1 to ShareProxyInterface. When the menu has extra
 * fields, it also sends a field report built from a copy of them. Error and cancel each pass their
 * own string with code 2 and send no field report.
 */
package com.tencent.mv.widget.more_menu;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

class QqShareListener implements IUiListener {

    final MoreGridMenu menu;

    QqShareListener(MoreGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onComplete(Object response) {
        // Only a Video target goes to reportVideoShared; a VideoSet or any other target skips this
        // report.
        if (menu.target != null && menu.target instanceof Video) {
            ReportUtils.reportVideoShared((Video) menu.target);
        }

        QZoneLog.debug("MoreGridMenu", "share qq suc");
        ShareProxyInterface.getInstance().onShareResult(
                AppContext.getResources().getString(StringIds.errcode_success),
                1);

        // Copying into a new map keeps the puts below from changing menu.extraParams.
        if (menu.extraParams != null) {
            Map<Integer, String> stringsMap = new HashMap<>();
            stringsMap.putAll(menu.extraParams);
            // The fixed values for keys 2 and 4 overwrite whatever the extras held under those
            // keys.
            stringsMap.put(2, "402");
            stringsMap.put(4, "402004");

            // A target that is neither a Video nor a VideoSet keeps keys 27 to 29 as copied from
            // the extras, and a null title is stored as an empty string.
            if (menu.target instanceof Video) {
                stringsMap.put(27, "MV");
                stringsMap.put(28, ((Video) menu.target).title == null ? "" : ((Video) menu.target).title);
                stringsMap.put(29, String.valueOf(((Video) menu.target).videoId));
            } else if (menu.target instanceof VideoSet) {
                stringsMap.put(27, "歌单");
                stringsMap.put(28, ((VideoSet) menu.target).title == null ? "" : ((VideoSet) menu.target).title);
                stringsMap.put(29, ((VideoSet) menu.target).videoSetId);
            }

            ReportUtils.reportFields(stringsMap);
        }
    }

    @Override
    public void onError(UiError error) {
        QZoneLog.error("MoreGridMenu", "share qq failed, err: " + error.toString());
        // Failure and cancel share code 2 and differ only in the message string.
        ShareProxyInterface.getInstance().onShareResult(
                AppContext.getResources().getString(StringIds.errcode_failed),
                2);
    }

    @Override
    public void onCancel() {
        ShareProxyInterface.getInstance().onShareResult(
                AppContext.getResources().getString(StringIds.errcode_cancel),
                2);
    }
}
