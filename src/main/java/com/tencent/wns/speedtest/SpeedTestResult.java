/*
 * Holds the URL, base URL, size and time cost of one download, filled through setters after
 * construction, and renders them as one comma-separated line.
 */
package com.tencent.wns.speedtest;

/**
 * One third-party download measured by ThirdPartySpeedTest.
 */
public class SpeedTestResult {
    final ThirdPartySpeedTest speedTest;
    private String url;
    private String baseUrl;
    private int size;
    private long timeCost;

    SpeedTestResult(ThirdPartySpeedTest speedTest) {
        this.speedTest = speedTest;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }

    @Override
    public String toString() {
        // Unset fields print as null or 0, so a fresh result gives
        // "url=null,base=null,size=0,timecost=0".
        return "url=" + url + ",base=" + baseUrl + ",size=" + size + ",timecost=" + timeCost;
    }
}
