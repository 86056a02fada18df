/*
 * Runs downloads on a fixed pool of three worker threads, keeping the running tasks in a map keyed
 * by URL. A Task resolves the host and may connect to a configured direct IP instead. It checks
 * the HTTP status, opens the first writable target, streams the body while reporting progress, and
 * then notifies every listener still attached. The paths of started downloads are remembered for
 * deleteFile. All access to the tasks and paths maps is guarded by the tasks map's lock. Each
 * outcome is logged through NetworkManager and passed to the report handler, if one is set.
 */
package com.tencent.component.network.downloader;

import android.text.TextUtils;

import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.report.DownloadReport;
import com.tencent.component.network.downloader.strategy.IpConfigStrategy;
import com.tencent.component.network.downloader.strategy.KeepAliveStrategy;
import com.tencent.component.network.module.report.ReportHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads URLs to files over HTTP. One task per URL: a second download of a running URL only adds
 * its listener. The body goes to "<path>.tmp" and is renamed when complete; of several paths the
 * first writable one is used.
 */
public class Downloader
{
  public enum DownloadMode
  {
    /** Whatever the server sent counts as done. */
    FastMode,
    /** A body shorter than Content-Length fails. */
    StrictMode
  }

  private static final String TAG = "Downloader";
  private final String name;
  private final ExecutorService executor;
  private final HashMap<String, Task> tasks = new HashMap<String, Task>();
  /**
   * The last path written for each URL, kept after the task ends so that deleteFile can still find
   * it.
   */
  private final HashMap<String, String> paths = new HashMap<String, String>();
  private volatile boolean enabled = true;
  private volatile DownloadMode mode = DownloadMode.FastMode;
  private volatile KeepAliveStrategy keepAliveStrategy;
  private volatile IpConfigStrategy directIpStrategy;
  private volatile IpConfigStrategy backupIpStrategy;
  private volatile ReportHandler reportHandler;
  private volatile Object mediaCache;
  /**
   * Null means the direct IP strategy applies to every host.
   */
  private String[] hosts;

  public Downloader(String name)
  {
    this.name = name;
    // At most three transfers run at once; further tasks wait in the executor's queue.
    this.executor = Executors.newFixedThreadPool(3);
  }

  public String getName()
  {
    return this.name;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public void setDownloadMode(DownloadMode mode)
  {
    this.mode = mode;
  }

  public void setKeepAliveStrategy(KeepAliveStrategy strategy)
  {
    this.keepAliveStrategy = strategy;
  }

  public void setDirectIpStrategy(IpConfigStrategy strategy)
  {
    this.directIpStrategy = strategy;
  }

  public void setBackupIpStrategy(IpConfigStrategy strategy)
  {
    this.backupIpStrategy = strategy;
  }

  public void setReportHandler(ReportHandler handler)
  {
    this.reportHandler = handler;
  }

  /** Kept for the player's proxy cache; downloads here always go straight to their file. */
  public void setMediaCache(Object cache)
  {
    this.mediaCache = cache;
  }

  /**
   * Limits the direct IP strategy to these hosts; without a call (or with enable false) it applies
   * to every host.
   */
  public synchronized void configureHosts(boolean enable, String[] hosts, boolean useStrategies)
  {
    // Passing useStrategies as false also clears the list.
    this.hosts = enable && useStrategies ? hosts : null;
  }

  /** The direct IP configured for host, or null to connect by name. */
  private synchronized String directIp(String host)
  {
    IpConfigStrategy strategy = this.directIpStrategy;
    if (strategy == null)
      return null;
    // Example: with hosts holding only host A, a request to host B connects by name even when the
    // strategy has an IP for it.
    if (this.hosts != null && !java.util.Arrays.asList(this.hosts).contains(host))
      return null;
    String ip = strategy.resolveIp(host);
    return TextUtils.isEmpty(ip) ? null : ip;
  }

  public boolean download(String url, String path, DownloadListener listener)
  {
    return download(url, new String[] { path }, false, listener);
  }

  /**
   * Returns false when disabled or when there is no URL or path.
   */
  public boolean download(String url, String[] targets, boolean highPriority, DownloadListener listener)
  {
    if (!this.enabled || TextUtils.isEmpty(url) || targets == null)
      return false;
    // At least one non-empty target is needed; empty ones are skipped again when the file is
    // chosen.
    boolean hasPath = false;
    for (String path : targets)
      hasPath |= !TextUtils.isEmpty(path);
    if (!hasPath)
      return false;
    synchronized (this.tasks)
    {
      Task task = this.tasks.get(url);
      // Lookup, registration and queuing happen under one lock, so concurrent calls for a URL
      // create a single task.
      if (task == null)
      {
        task = new Task(url, targets);
        this.tasks.put(url, task);
        this.executor.execute(task);
      }
      // A listener that is already attached is not added twice, so it hears each event only once.
      if (listener != null && !task.listeners.contains(listener))
        task.listeners.add(listener);
    }
    return true;
  }

  /**
   * Drops the listener, which hears onDownloadCanceled; the transfer stops once no listener is
   * left.
   */
  public void cancel(String url, DownloadListener listener)
  {
    Task task;
    synchronized (this.tasks)
    {
      task = this.tasks.get(url);
      if (task == null)
        return;
      task.listeners.remove(listener);
      if (task.listeners.isEmpty())
      {
        // Removing the entry lets a later download of the same URL start a new task while this one
        // stops on its flag.
        task.canceled = true;
        this.tasks.remove(url);
      }
    }
    // The listener is called outside the lock. An unknown URL returned earlier, and then no cancel
    // event is sent.
    if (listener != null)
      listener.onDownloadCanceled(url);
  }

  /** Drops the listener without a cancel event; the transfer goes on. */
  public void removeListener(String url, DownloadListener listener)
  {
    synchronized (this.tasks)
    {
      Task task = this.tasks.get(url);
      if (task != null)
        task.listeners.remove(listener);
    }
  }

  /** Deletes the file (and partial file) last downloaded for url. */
  public void deleteFile(String url)
  {
    String path;
    synchronized (this.tasks)
    {
      path = this.paths.remove(url);
    }
    if (path != null)
    {
      new File(path).delete();
      // The .tmp file is removed too, covering a download that stopped partway.
      new File(path + ".tmp").delete();
    }
  }

  private void finish(Task task)
  {
    synchronized (this.tasks)
    {
      // Identity check: after a cancel, a newer task for the same URL may own the entry, and it
      // must not be removed.
      if (this.tasks.get(task.url) == task)
        this.tasks.remove(task.url);
    }
  }

  private void report(Task task, DownloadResult result, long size, long start, String message, String ip)
  {
    ReportHandler handler = this.reportHandler;
    if (handler == null)
      return;
    DownloadReport report = new DownloadReport();
    report.url = task.url;
    report.serverIp = ip;
    report.fileSize = size;
    report.costTime = System.currentTimeMillis() - start;
    // The error code is 0 on success and otherwise the fail reason, e.g. 3 for a bad HTTP status.
    report.errorCode = result.getStatus().succeed ? 0 : result.getStatus().failReason;
    report.errorMessage = message;
    handler.onReport(report);
  }

  private final class Task implements Runnable
  {
    final String url;
    final String[] targets;
    /**
     * Copy-on-write lets the worker iterate the listeners while other threads add or remove them.
     */
    final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
    /**
     * Set by cancel on another thread; volatile so the read loop sees the change.
     */
    volatile boolean canceled;

    Task(String url, String[] targets)
    {
      this.url = url;
      this.targets = targets;
    }

    @Override
    public void run()
    {
      long start = System.currentTimeMillis();
      DownloadResult result = new DownloadResult(this.url);
      DownloadResult.Status status = result.getStatus();
      String message = null;
      String ip = null;
      long received = 0L;
      HttpURLConnection connection = null;
      File tmp = null;
      try
      {
        URL address = new URL(this.url);
        try
        {
          // The resolved address only feeds the report, so a failed lookup does not stop the
          // download.
          ip = InetAddress.getByName(address.getHost()).getHostAddress();
        }
        catch (IOException ignored)
        {
        }
        String directIp = directIp(address.getHost());
        if (directIp != null)
        {
          ip = directIp;
          // Connecting by IP keeps the protocol, port and path, and the Host header carries the
          // real host name.
          connection = (HttpURLConnection)new URL(address.getProtocol(), directIp, address.getPort(), address.getFile()).openConnection();
          connection.setRequestProperty("Host", address.getHost());
        }
        else
        {
          connection = (HttpURLConnection)address.openConnection();
        }
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        KeepAliveStrategy keepAlive = Downloader.this.keepAliveStrategy;
        if (keepAlive != null && !keepAlive.supportKeepAlive(address.getHost()))
          connection.setRequestProperty("Connection", "close");
        String agent = NetworkManager.getUserAgent();
        if (agent != null)
          connection.setRequestProperty("User-Agent", agent);
        status.httpStatus = connection.getResponseCode();
        // Example: a 404 sets reason 3 with the message "http status 404" and writes no file.
        if (status.httpStatus < 200 || status.httpStatus >= 300)
        {
          status.failReason = DownloadResult.Status.REASON_HTTP;
          message = "http status " + status.httpStatus;
        }
        else
        {
          // This is -1 when the server sends no Content-Length, and progress then stays at 0 until
          // the end.
          long total = connection.getContentLength();
          OutputStream out = null;
          for (String path : this.targets)
          {
            if (TextUtils.isEmpty(path))
              continue;
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null)
              parent.mkdirs();
            try
            {
              // The first target whose .tmp file opens is used; a failure only records its message
              // and moves on to the next target.
              out = new FileOutputStream(path + ".tmp");
              tmp = new File(path + ".tmp");
              result.setPath(path);
              break;
            }
            catch (IOException e)
            {
              message = e.toString();
            }
          }
          // No target could be opened, so this is a storage failure carrying the message from the
          // last path tried.
          if (out == null)
          {
            status.failReason = DownloadResult.Status.REASON_STORAGE;
          }
          else
          {
            synchronized (Downloader.this.tasks)
            {
              // The path is recorded before the body arrives, so deleteFile can also remove the
              // partial file of a running download.
              Downloader.this.paths.put(this.url, result.getPath());
            }
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            float reported = 0.0F;
            try
            {
              int count;
              // The flag is checked before each read, so a cancel stops the transfer after at most
              // one more 8 KB buffer.
              while (!this.canceled && (count = in.read(buffer)) != -1)
              {
                try
                {
                  out.write(buffer, 0, count);
                }
                catch (IOException e)
                {
                  status.failReason = DownloadResult.Status.REASON_STORAGE;
                  message = e.toString();
                  break;
                }
                received += count;
                // Capped at 0.99, so 1.0 is sent only on success. Example: 5000 of 10000 bytes
                // gives 0.5.
                float progress = total > 0L ? Math.min(0.99F, (float)received / total) : 0.0F;
                // Events are throttled to steps of at least 1%.
                if (progress - reported >= 0.01F)
                {
                  reported = progress;
                  for (DownloadListener listener : this.listeners)
                    listener.onDownloadProgress(this.url, total, progress);
                }
              }
            }
            finally
            {
              // If a read throws, both streams are still closed, and the exception reaches the
              // outer catch as a network failure.
              in.close();
              out.close();
            }
            if (status.failReason == 0 && !this.canceled)
            {
              // Example: in StrictMode, 900 of 1000 bytes fails as incomplete, while FastMode or
              // an unknown length accepts any amount.
              if (Downloader.this.mode == DownloadMode.StrictMode && total > 0L && received < total)
              {
                status.failReason = DownloadResult.Status.REASON_INCOMPLETE;
                message = "received " + received + " of " + total;
              }
              else
              {
                File file = new File(result.getPath());
                file.delete();
                if (tmp.renameTo(file))
                  status.succeed = true;
                else
                  status.failReason = DownloadResult.Status.REASON_STORAGE;
              }
            }
          }
        }
      }
      catch (IOException e)
      {
        // Connection, response and read errors all count as network failures, and a malformed URL
        // lands here too.
        status.failReason = DownloadResult.Status.REASON_NETWORK;
        message = e.toString();
      }
      finally
      {
        if (connection != null)
          connection.disconnect();
      }
      // The task leaves the map before listeners are told, so a listener that starts the same URL
      // again gets a fresh task.
      finish(this);
      // A task is cancelled only once no listener remains, so there is nobody to tell, and it is
      // neither logged nor reported.
      if (this.canceled)
        return;
      if (!status.succeed && tmp != null)
        tmp.delete();
      NetworkManager.log(status.succeed ? 1 : 3, TAG, Downloader.this.name + " " + this.url + (status.succeed ? " done" : " failed: " + message));
      report(this, result, received, start, message, ip);
      for (DownloadListener listener : this.listeners)
      {
        if (status.succeed)
        {
          // On success, listeners get a final progress event of 1.0, with the received byte count
          // as the total, right before the success call.
          listener.onDownloadProgress(this.url, received, 1.0F);
          listener.onDownloadSucceed(this.url, result);
        }
        else
        {
          listener.onDownloadFailed(this.url, result);
        }
      }
    }
  }
}
