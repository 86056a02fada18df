/*
 * Receives a report's outcome: a result code and a bundle that may be null.
 */
package com.tencent.component.utils.report;

import android.os.Bundle;

public interface ReportCallback {
    void onResult(int resultCode, Bundle result);
}
