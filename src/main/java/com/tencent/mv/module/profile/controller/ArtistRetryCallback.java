/*
 * Answers the retry action on the artist profile view by sending one click report through
 * ReportUtils, tagged with the same page codes as the fragment's other reports.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.profile.view.RetryCallback;

class ArtistRetryCallback implements RetryCallback {
    final ArtistMvFragment owner;

    ArtistRetryCallback(ArtistMvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        ReportUtils.reportClick("201", "113", "113113");
    }
}
