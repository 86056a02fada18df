package com.tencent.component.utils.report;

import android.os.Bundle;

/** A report to send; its fields are in params. */
public class ReportItem {
    public final Bundle params = new Bundle();
}
