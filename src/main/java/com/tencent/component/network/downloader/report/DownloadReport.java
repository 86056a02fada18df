package com.tencent.component.network.downloader.report;

/**
 * One finished download (success or failure) as handed to the ReportHandler.
 */
public class DownloadReport
{
  public String url;
  public String serverIp;
  public long fileSize;
  public long costTime;
  public int errorCode;
  public String errorMessage;
}
