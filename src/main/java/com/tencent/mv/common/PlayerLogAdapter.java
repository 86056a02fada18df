/*
 * Routes the player library's log calls to QZoneLog at the matching level. Each method returns 0
 * after logging, and no result from QZoneLog is passed back.
 */
package com.tencent.mv.common;

import com.tencent.mobileqq.qzoneplayer.log.PlayerLogger;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class PlayerLogAdapter implements PlayerLogger {
    PlayerLogAdapter() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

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
