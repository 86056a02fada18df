package com.tencent.component.network.downloader;

/**
 * Outcome of one download: the file written and its status.
 */
public class DownloadResult
{
  private final String url;
  private String path;
  private final Status status = new Status();

  public DownloadResult(String url)
  {
    this.url = url;
  }

  public String getUrl()
  {
    return this.url;
  }

  public String getPath()
  {
    return this.path;
  }

  void setPath(String path)
  {
    this.path = path;
  }

  public Status getStatus()
  {
    return this.status;
  }

  public static class Status
  {
    public static final int REASON_NETWORK = 1;
    /** The file could not be written, e.g. the storage is full. */
    public static final int REASON_STORAGE = 2;
    public static final int REASON_HTTP = 3;
    public static final int REASON_INCOMPLETE = 4;
    public boolean succeed;
    public int failReason;
    public int httpStatus;
  }
}
