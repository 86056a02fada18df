/*
 * Adapts Printer to DebugReporter by passing each printed line to its onEvent.
 */
package com.tencent.component.debug;

import android.util.Printer;

class OuterPrinter implements Printer {
    final DebugReporter reporter;

    OuterPrinter(DebugReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void println(String s) {
        reporter.onEvent(s);
    }
}
