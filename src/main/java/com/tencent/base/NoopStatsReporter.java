/*
 * A StatsReporter, used as StatsReporter.DEFAULT, whose report and setInterval ignore their
 * arguments.
 */
package com.tencent.base;

import java.util.Properties;

final class NoopStatsReporter extends StatsReporter {
    @Override
    public void report(String domain, Properties extKeyValues) {
    }

    @Override
    public void setInterval(long interval) {
    }
}
