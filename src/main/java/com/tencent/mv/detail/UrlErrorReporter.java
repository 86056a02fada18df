/*
 * Proxy request listener that forwards each request error's url, code and message to
 * MvPlayerManager.reportPlayError. The headers and ext arguments are not passed on, and the stored
 * session id, mode and header map take no part in reporting.
 */
package com.tencent.mv.detail;

import com.tencent.mobileqq.qzoneplayer.proxy.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlErrorReporter implements RequestListener {
    private final long sessionId;
    private final int mode;
    private HashMap<String, String> extraHeaders = new HashMap<>();


    public UrlErrorReporter(long sessionId, int mode) {
        this.sessionId = sessionId;
        this.mode = mode;
    }

    @Override
    public void onError(String url, int errorCode, String errorMsg, Map<String, List<String>> headers, int ext) {

        MvPlayerManager.getInstance().reportPlayError(url, errorCode, errorMsg);
    }


}
