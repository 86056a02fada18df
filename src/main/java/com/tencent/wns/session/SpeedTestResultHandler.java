/*
 * Joins download test results into UTF-8 text, one result's toString per line, and hands the text
 * to the shared SessionManager as a single wns.thirdspeedtest request under that manager's uin.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.speedtest.SpeedTestResult;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Sends the third-party download test results to the server (wns.thirdspeedtest, one result per
 * line of text).
 */
public class SpeedTestResultHandler {
    private static final SpeedTestResultHandler instance = new SpeedTestResultHandler();

    public static SpeedTestResultHandler getInstance() {
        return instance;
    }

    public void reportSpeedTestResults(ArrayList<SpeedTestResult> results) {
        // A null or empty list returns before a request is built, so no empty report is ever sent.
        if (results == null || results.isEmpty()) return;
        StringBuilder text = new StringBuilder();
        for (SpeedTestResult r : results) {
            // Every line, the last included, ends with a newline, so two results give "a\nb\n".
            text.append(r).append('\n');
        }
        SessionManager manager = SessionManager.getInstance();
        manager.send(new ProtocolRequest(manager.uin, "wns.thirdspeedtest",
                text.toString().getBytes(Charset.forName("UTF-8")), null, null), 30000, 0);
    }
}
