/*
 * Runs a config-driven HTTP speed test against third-party URLs at most once per interval, guarded
 * by a volatile state field. startIfDue skips the run while one is in progress and otherwise
 * starts it only when isTestDue agrees. startTest collects URLs from the numbered settings keys,
 * and markTestStarted persists the start time to SharedPreferences so the interval survives
 * restarts. It then hands the URLs to a ThirdPartySpeedTestTask on the thread pool, and
 * reportResults sets the state back to Done and forwards the results to SpeedTestResultHandler.
 */
package com.tencent.wns.speedtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.base.AppGlobals;
import com.tencent.base.os.Http;
import com.tencent.base.os.ProxyMode;
import com.tencent.base.os.ThreadPool;
import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.ConfigSettings;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SpeedTestResultHandler;

import java.util.ArrayList;

public class ThirdPartySpeedTest {
    private static ThirdPartySpeedTest instance = null;
    private long lastTestTime = 0;
    String logTag = ThirdPartySpeedTest.class.getName();
    private volatile ThirdPartyTestState state = ThirdPartyTestState.Done;
    /**
     * 86400000 ms is one day, and it serves as both the default and the minimum test interval.
     */
    private long testInterval = 86400000;
    String dateKey = "speed_test_date";
    String prefsName = "third_party_speed_test";

    public ThirdPartySpeedTest() {
        // Reads the persisted last start time, or 0 if none was stored.
        this.lastTestTime = AppGlobals.getContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getLong(this.dateKey, 0);
    }

    public static synchronized ThirdPartySpeedTest getInstance() {
        ThirdPartySpeedTest thirdPartySpeedTest;
        // The static synchronized method and this block lock the same class monitor, so only one
        // instance is ever created.
        synchronized (ThirdPartySpeedTest.class) {
            if (instance == null) {
                instance = new ThirdPartySpeedTest();
            }
            thirdPartySpeedTest = instance;
        }
        return thirdPartySpeedTest;
    }

    public synchronized void startIfDue() {
        if (this.state == ThirdPartyTestState.InProgress) {
            Logger.info(this.logTag, "third party speed testing..");
        } else if (isTestDue()) {
            startTest();
        } else {
            this.state = ThirdPartyTestState.Done;
            Logger.info(this.logTag, "ignore third party speed test.");
        }
    }

    public synchronized void startTest() {
        ArrayList<String> urls = new ArrayList<>();
        ConfigSettings settings = ConfigManager.getInstance().getSettings();
        if (settings != null) {
            long urlNum = settings.get("ThirdPartySpeedTestUrlNum", 0L);
            // A urlNum of 0 or less skips the loop, leaving urls empty so that state goes to Done
            // below.
            for (int i = 0; ((long) i) < urlNum; i++) {
                String key = "ThirdPartySpeedTestUrlUrl" + i;
                String url = (String) settings.get(key, null);
                // Missing or empty entries are logged and skipped, so the list can be shorter than
                // urlNum.
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                } else {
                    Logger.error(this.logTag, String.format("get settings key[%s] is empty", new Object[]{key}));
                }
            }
        }
        if (urls.isEmpty()) {
            Logger.error(this.logTag, "urls is empty.");
            this.state = ThirdPartyTestState.Done;
        } else {
            // The time is recorded at start rather than at completion, so a run that fails still
            // counts against the interval.
            markTestStarted();
            ThreadPool.getExecutor().execute(new ThirdPartySpeedTestTask(this, urls));
        }
    }

    private void markTestStarted() {
        this.state = ThirdPartyTestState.InProgress;
        SharedPreferences.Editor editor = AppGlobals.getContext().getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        this.lastTestTime = System.currentTimeMillis();
        editor.putLong(this.dateKey, this.lastTestTime);
        // commit() writes synchronously, so the timestamp is on disk before the task is queued.
        editor.commit();
    }

    void reportResults(ArrayList<SpeedTestResult> results) {
        // Resetting to Done lets a later startIfDue launch a new run.
        this.state = ThirdPartyTestState.Done;
        SpeedTestResultHandler.getInstance().reportSpeedTestResults(results);
    }

    private ProxyMode getNetworkType() {
        // A null mode is passed to Http.request when no proxy is needed.
        if (NetworkState.needsProxy()) {
            return ProxyMode.DEFAULT;
        }
        return null;
    }

    int doSpeedTestFromUrl(String url) {
        Logger.debug(this.logTag, "start test url=" + url);
        return Http.request(url, "GET", "", false, getNetworkType());
    }

    // Due only before the configured expire time and once the interval (at least one day) has passed.
    private boolean isTestDue() {
        long oneday = this.testInterval;
        long theLastTestTime = this.lastTestTime;
        long expire = 0;
        ConfigSettings settings = ConfigManager.getInstance().getSettings();
        if (settings != null) {
            long configInterval = settings.get("ThirdPartySpeedTestInterval", oneday);
            if (configInterval < this.testInterval) {
                configInterval = this.testInterval;
            }
            oneday = configInterval;
            expire = settings.get("ThirdPartySpeedTestExpire", expire);
        }
        Logger.info(this.logTag, "Expire = " + expire + ",InterVal = " + oneday + ", theLastTestTime = " + theLastTestTime);
        long time = System.currentTimeMillis();
        // With no ThirdPartySpeedTestExpire setting, expire stays 0, so the test is never due.
        // With an interval set to 3600000, the code raises it to 86400000, and a last test 10
        // hours ago gives a difference of 36000000, which is within the interval, so the method
        // returns false. Math.abs also treats a last time up to one interval in the future as
        // recent.
        if (time >= expire || Math.abs(time - theLastTestTime) <= oneday) {
            return false;
        }
        return true;
    }

    final String stripQuery(String url) {
        int i;
        // The search starts at index 1 and needs a position above 1, so "ab?x" becomes "ab" while
        // "a?b" is returned unchanged.
        if (!TextUtils.isEmpty(url) && (i = url.indexOf("?", 1)) > 1) {
            return url.substring(0, i);
        }
        return url;
    }
}
