/*
 * Forwards the player library's PlayerLogger output to the app's log at the matching level.
 * MvPlayerManager.init() installs it through PlayerConfig.
 */
package com.tencent.mv.detail;

import com.tencent.mobileqq.qzoneplayer.log.PlayerLogger;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayerLogBridge implements PlayerLogger {
    final MvPlayerManager owner;

    PlayerLogBridge(MvPlayerManager manager) {
        this.owner = manager;
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Each level maps to the app log method of the same name and returns 0 to the library,
     * whatever was logged.
     */
    @Override
    public int verbose(String tag, String msg) {
        QZoneLog.verbose(tag, msg);

        return 0;
    }

    @Override
    public int debug(String tag, String msg) {
        QZoneLog.debug(tag, msg);

        return 0;
    }

    @Override
    public int info(String tag, String msg) {
        QZoneLog.info(tag, msg);

        return 0;
    }

    @Override
    public int error(String tag, String msg) {
        QZoneLog.error(tag, msg);

        return 0;
    }
}
