/*
 * Runnable that passes its stored MessageRecord to DebugReporter.report on whichever thread runs
 * it.
 */
package com.tencent.component.debug;

class ReportTask implements Runnable {
    final DebugReporter reporter;
    final MessageRecord record;

    ReportTask(DebugReporter reporter, MessageRecord record) {
        this.reporter = reporter;
        this.record = record;
    }

    @Override
    public void run() {
        reporter.report(record);
    }
}
