// Stand-in for the QZone video player proxy library (not available): the app's log sink.
package com.tencent.mobileqq.qzoneplayer.log;

public interface PlayerLogger {
    int verbose(String tag, String msg);

    int debug(String tag, String msg);

    int info(String tag, String msg);

    int error(String tag, String msg);
}
