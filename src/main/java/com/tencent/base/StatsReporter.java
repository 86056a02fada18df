/*
 * The base class for reporting statistics by domain. reportResult puts one result under the key
 * "ret" in a new Properties object and passes it to report.
 */
package com.tencent.base;

import java.util.Properties;

public abstract class StatsReporter {

    public static final StatsReporter DEFAULT = new NoopStatsReporter();

    public void reportResult(String domain, String result) {
        Properties properties = new Properties();
        // Properties extends Hashtable, which rejects null values, so a null result makes put
        // throw NullPointerException.
        properties.put("ret", result);
        report(domain, properties);
    }

    public abstract void report(String domain, Properties extKeyValues);

    public abstract void setInterval(long interval);

    public void setUin(long uin) {
    }
}
