/*
 * Adapts the upload library's IUploadLog interface onto QZoneLog. Each call is forwarded to the
 * QZoneLog method of the same level with its tag, message and throwable unchanged, and every
 * method returns 0.
 */
package com.tencent.mv.base.business.operation.upload;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.IUploadLog;

public class UploadLogger implements IUploadLog {
    public UploadLogger() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public int verbose(String tag, String msg) {
        QZoneLog.verbose(tag, msg);
        // The return value is always the constant 0, not a count of anything written.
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
    public int warn(String tag, String msg) {
        QZoneLog.warn(tag, msg);
        return 0;
    }

    @Override
    public int warn(String tag, Throwable e) {
        // The throwable-only overload passes a null message; the cast selects the (tag, String,
        // Throwable) QZoneLog overload.
        QZoneLog.warn(tag, (String) null, e);
        return 0;
    }

    @Override
    public int warn(String tag, String msg, Throwable e) {
        QZoneLog.warn(tag, msg, e);
        return 0;
    }

    @Override
    public int error(String tag, String msg) {
        QZoneLog.error(tag, msg);
        return 0;
    }

    /**
     * Unlike the warn overload with a throwable, this one logs at error level.
     */
    @Override
    public int error(String tag, String msg, Throwable e) {
        QZoneLog.error(tag, msg, e);
        return 0;
    }
}
