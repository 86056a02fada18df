/*
 * Callback type for report requests; it adds nothing to ResultCallback.
 */
package com.tencent.wns.ipc;

public abstract class ReportCallback extends ResultCallback {
}
