package com.tencent.component.network.module.report;

import com.tencent.component.network.downloader.report.DownloadReport;

/**
 * Receives a report for every download a Downloader finishes.
 */
public abstract class ReportHandler
{
  public abstract void onReport(DownloadReport report);
}
