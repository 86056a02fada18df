// Stand-in for the Tencent upload SDK (not available): the app's log sink (a..e = verbose, debug, info, warn, error).
package com.tencent.upload.uinterface;

public interface h {
    int a(String tag, String msg);

    int b(String tag, String msg);

    int c(String tag, String msg);

    int d(String tag, String msg);

    int e(String tag, String msg);

    int a(String tag, Throwable e);

    int a(String tag, String msg, Throwable e);

    int b(String tag, String msg, Throwable e);
}
