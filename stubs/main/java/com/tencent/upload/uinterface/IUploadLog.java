// Stand-in for the Tencent upload SDK (not available): the app's log sink.
package com.tencent.upload.uinterface;

public interface IUploadLog {
    int verbose(String tag, String msg);

    int debug(String tag, String msg);

    int info(String tag, String msg);

    int warn(String tag, String msg);

    int error(String tag, String msg);

    int warn(String tag, Throwable e);

    int warn(String tag, String msg, Throwable e);

    int error(String tag, String msg, Throwable e);
}
