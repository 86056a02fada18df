/*
 * Callback told when a spec row is tapped; returning true marks the tap as handled.
 */
package com.tencent.mv.widget;

public interface OnSpecSelectedListener {
    public boolean onSpecSelected(VideoDownloadDialog dialog, int specId);

}
