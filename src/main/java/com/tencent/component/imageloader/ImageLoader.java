/*
 * Loads images from a url or local path through a memory cache, a file cache and a pluggable
 * downloader, and reports to per-request listeners. loadImage computes a key and tries the memory
 * cache at once. On a miss it records the request as active and posts it to a WorkerHandler on a
 * background looper. startLoad then decodes a cached or local file, or starts a download whose
 * DownloadCallback feeds the file back to the memory cache. Completion, error and cancel each
 * notify the listener only if that path removes the request from the active set, optionally
 * through DelayedRequestHandler.
 */
package com.tencent.component.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.image.ImageCache;
import com.tencent.component.cache.image.ImageInvalidException;
import com.tencent.component.utils.DigestUtils;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.UrlUtils;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class ImageLoader
{
  /**
   * Queued main-thread results are flushed together this many milliseconds after a result is
   * queued.
   */
  long delayMillis = 100L;
  /**
   * Supplies the looper of the background thread on which WorkerHandler runs startLoad and
   * cancelLoad.
   */
  static final LazyValue<Looper, Void> looperHolder = new LooperHolder();
  private final Context context;
  private ImageCache memoryCache;
  private FileCacheService fileCache;
  private ImageDownloader downloader;
  private final WorkerHandler workerHandler = new WorkerHandler(this);
  /**
   * Handler's no-argument constructor binds to the constructing thread's looper, so the loader
   * must be created on a thread that has one.
   */
  private final DelayedRequestHandler delayedHandler = new DelayedRequestHandler(this);
  /**
   * Requests waiting for a worker result, guarded by the set's own monitor. Whichever path removes
   * a request first makes the final listener call.
   */
  private final HashSet<LoadRequest> activeRequests = new HashSet();
  final LinkedList<LoadRequest> delayedRequests = new LinkedList();
  private ImageLoadListener listener;
  private UrlKeyGenerator urlKeyGenerator = new DefaultUrlKeyGenerator();
  /**
   * Used for requests created without options; see LoadRequest.getOptions.
   */
  static final BaseOptions defaultOptions = new BaseOptionsBuilder().build();
  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed loader.
   */
  private static volatile ImageLoader instance;

  public ImageLoader(Context context)
  {
    this(context, null);
  }

  public ImageLoader(Context context, ImageCache memoryCache)
  {
    this(context, memoryCache, null);
  }

  public ImageLoader(Context context, ImageCache memoryCache, FileCacheService fileCache)
  {
    this.context = context.getApplicationContext();
    this.fileCache = fileCache;
    this.memoryCache = memoryCache;
  }

  private FileCacheService resolveFileCache()
  {
    FileCacheService cache = this.fileCache;
    if (cache == null)
      cache = CacheManager.getFileCache(this.context);
    return cache;
  }

  final ImageCache resolveMemoryCache()
  {
    ImageCache cache = this.memoryCache;
    if (cache == null)
      cache = CacheManager.getImageCache(this.context);
    return cache;
  }

  public void setDownloader(ImageDownloader downloader)
  {
    this.downloader = downloader;
  }

  /**
   * startLoad asks with required true, so a download without setDownloader throws on the worker
   * thread.
   */
  private ImageDownloader requireDownloader(boolean required)
  {
    ImageDownloader downloader = this.downloader;
    if ((required) && (downloader == null))
      throw new RuntimeException("Please specify downloader before use.");
    return downloader;
  }

  public ImageLoadResult load(String url, BaseOptions options)
  {
    return loadImage(url, null, options);
  }

  /**
   * Throws IllegalArgumentException for an empty url. Without a listener only the memory cache is
   * checked: a miss marks the result failed with -1 and nothing is posted.
   */
  public ImageLoadResult loadImage(String url, ImageRequestListener requestListener, BaseOptions options)
  {
    checkUrl(url);
    LoadRequest request = createRequest(url, requestListener, options);
    Drawable drawable = loadFromCache(request, false);
    if (drawable != null)
    {
      request.setDrawable(drawable);
      if (requestListener != null)
        dispatchDeliver(request, true);
    }
    else if (requestListener != null)
    {
      // If an equal request is already in the set, add returns false and nothing is posted.
      if (addActive(request))
        dispatchLoad(request);
    }
    else
    {
      request.setErrorCode(-1);
    }
    return request;
  }

  public void cancel(ImageLoadResult result)
  {
    // Only a caller that removes the request from the active set cancels it, so a finished request
    // is ignored. Stopping the download and decode happens later on the worker thread.
    if (result.isCancelled())
      return;
    LoadRequest request = (LoadRequest)result;
    if (removeActive(request))
    {
      request.cancelRequest();
      dispatchCancel(request);
    }
  }

  public void cancelAll()
  {
    // The set is emptied under the lock and the cancels run outside it; null means nothing was
    // active.
    Collection requests = takeActiveRequests();
    if (requests != null)
    {
      LogUtils.verbose("ImageLoader", "cancel all async image load request");
      Iterator iterator = requests.iterator();
      while (iterator.hasNext())
      {
        LoadRequest request = (LoadRequest)iterator.next();
        if (!request.isCancelled())
        {
          request.cancelRequest();
          dispatchCancel(request);
        }
      }
    }
  }

  public void setListener(ImageLoadListener listener)
  {
    this.listener = listener;
  }

  /**
   * Runs after every completion or error, even when a prior cancel suppressed the listener call;
   * silent requests skip the global listener.
   */
  private void finishRequest(LoadRequest request)
  {
    if (!request.isSilent())
    {
      ImageLoadListener listener = this.listener;
      if (listener != null)
        listener.onRequestFinished(request);
    }
    if (request.isFailed())
    {
      String url = request.getUrl();
      Throwable error = request.getError();
      // A cached file that failed to decode with ImageInvalidException is deleted, so the next
      // load fetches it again.
      if ((isCacheableUrl(url)) && (error != null) && ((error instanceof ImageInvalidException)))
      {
        File file = new File(request.localPath);
        FileUtils.delete(file);
        LogUtils.info("ImageLoader", "Delete invalid cache image, url=" + url + ", file=" + file + ", length=" + file.length());
      }
    }
  }

  private void dispatchLoad(LoadRequest request)
  {
    Message.obtain(this.workerHandler, 0, request).sendToTarget();
  }

  private void dispatchCancel(LoadRequest request)
  {
    // A load still waiting in the worker queue is dropped, so cancelLoad can run for a request
    // whose startLoad never ran.
    this.workerHandler.removeMessages(0, request);
    Message.obtain(this.workerHandler, 1, request).sendToTarget();
  }

  /**
   * Sets localPath as a side effect: the file-cache path for a cacheable url, otherwise the url
   * itself. decodeOnMiss picks loadDrawable over getDrawable, and loadImage passes false.
   */
  private Drawable loadFromCache(LoadRequest request, boolean decodeOnMiss)
  {
    request.localPath = resolveCachePath(request);
    Drawable result;
    if (TextUtils.isEmpty(request.localPath))
    {
      result = null;
    }
    else
    {
      Drawable drawable;
      if (decodeOnMiss)
        drawable = resolveMemoryCache().loadDrawable(request.localPath, request.getOptions().getCacheOptions());
      else
        drawable = resolveMemoryCache().getDrawable(request.localPath, request.getOptions().getCacheOptions());
      result = !hasDrawable(drawable) ? null : applyTransform(drawable, request.getOptions());
    }
    return result;
  }

  /**
   * Runs on the worker thread. A string that is neither a local path nor cacheable goes to the
   * memory cache as is, and a valid cached or local file is decoded through LoadCallback.
   * Otherwise a cacheable url is downloaded if the options allow it, and anything else fails with
   * -1.
   */
  final void startLoad(LoadRequest request)
  {
    String url = request.getUrl();
    String path;
    if ((!isLocalPath(url)) && (!isCacheableUrl(url)))
    {
      path = url;
    }
    else
    {
      File file = findCachedFile(request);
      if (file != null)
        path = file.getAbsolutePath();
      else
        path = null;
    }
    if (!TextUtils.isEmpty(path))
    {
      request.localPath = path;
      request.cacheCallback = new LoadCallback(this, request);
      resolveMemoryCache().requestDrawable(request.localPath, request.cacheCallback, request.getOptions().getCacheOptions());
    }
    else if ((isCacheableUrl(url)) && (request.getOptions().canDownload()))
    {
      ImageDownloader downloader = requireDownloader(true);
      boolean highPriority = request.getOptions().isHighPriority();
      request.primaryPath = resolveCachePath(request);
      // The fallback target is generated with external set to true when the primary lies on the
      // data path and false otherwise, so the downloader gets two targets.
      request.fallbackPath = resolveTarget(request, StorageUtils.isDataPath(request.primaryPath));
      if ((TextUtils.isEmpty(request.primaryPath)) && (TextUtils.isEmpty(request.fallbackPath)))
        request.downloadToken = null;
      else
        request.downloadToken = downloader.download(url, new String[] { request.primaryPath, request.fallbackPath }, highPriority, new DownloadCallback(this, request));
      // Having no paths, or a null token from the downloader, ends the request with error 0.
      if (request.downloadToken == null)
        deliverError(request, 0, null);
    }
    else
    {
      deliverError(request, -1, null);
    }
  }

  /**
   * Worker-thread side of a cancel: stops the download and any pending decode, then reports the
   * listener call with fromCache false.
   */
  final void cancelLoad(LoadRequest request)
  {
    ImageDownloader downloader = this.downloader;
    if ((downloader != null) && (request.downloadToken != null))
    {
      LogUtils.verbose("ImageLoader", "cancel async image load request " + request.getUrl());
      downloader.cancelDownload(request.downloadToken);
    }
    if (request.cacheCallback != null)
      resolveMemoryCache().cancelDrawableRequest(request.localPath, request.cacheCallback, request.getOptions().getCacheOptions());
    deliverCancel(request);
  }

  private void deliverCancel(LoadRequest request)
  {
    dispatchDeliver(request, false);
  }

  /**
   * A file cache given in the options wins over the loader's own, which in turn wins over the
   * shared one from CacheManager.
   */
  final FileCacheService getFileCacheFor(LoadRequest request)
  {
    FileCacheService cache = request.getOptions().getFileCacheService();
    if (cache == null)
      cache = resolveFileCache();
    return cache;
  }

  private File findCachedFile(LoadRequest request)
  {
    String url = request.getUrl();
    File file;
    if (isCacheableUrl(url))
      file = getFileCacheFor(request).getFile(request.getKey());
    else if (isLocalPath(url))
      file = new File(url);
    else
      file = null;
    // A file counts only if it is a regular file with nonzero length; an empty file is treated as
    // a miss.
    return !isValidFile(file) ? null : file;
  }

  /**
   * For a cacheable url: the existing cache path for the key, else one generated with external
   * false. Any other url is returned unchanged.
   */
  private String resolveCachePath(LoadRequest request)
  {
    String path = request.getUrl();
    FileCacheService cache = getFileCacheFor(request);
    if (isCacheableUrl(path))
    {
      path = cache.getPath(request.getKey());
      if (TextUtils.isEmpty(path))
        path = resolveTarget(request, false);
    }
    return path;
  }

  private String resolveTarget(LoadRequest request, boolean external)
  {
    String path = request.getUrl();
    if (isCacheableUrl(path))
    {
      path = getFileCacheFor(request).generatePath(request.getKey(), external);
    }
    return path;
  }

  private LoadRequest createRequest(String url, ImageRequestListener requestListener, BaseOptions options)
  {
    String key = computeKey(url, options);
    return new LoadRequest(this, url, key, requestListener, options);
  }

  /**
   * The generator may supply the string to hash; a null or empty result means the url itself is
   * hashed. If MD5 is unavailable, the url's String.hashCode as a decimal string is the key.
   */
  private String computeKey(String url, BaseOptions options)
  {
    UrlKeyGenerator generator = this.urlKeyGenerator;
    String generated;
    if (generator != null)
      generated = generator.generateKey(url, options);
    else
      generated = null;
    if (!TextUtils.isEmpty(generated))
      url = generated;
    String key;
    try
    {
      key = DigestUtils.computeDigest(url, "MD5");
    }
    catch (NoSuchAlgorithmException e)
    {
      key = String.valueOf(url.hashCode());
    }
    return key;
  }

  private boolean addActive(LoadRequest request)
  {
    synchronized (this.activeRequests)
    {
      return this.activeRequests.add(request);
    }
  }

  private boolean removeActive(LoadRequest request)
  {
    synchronized (this.activeRequests)
    {
      return this.activeRequests.remove(request);
    }
  }

  private Collection<LoadRequest> takeActiveRequests()
  {
    synchronized (this.activeRequests)
    {
      ArrayList<LoadRequest> requests = null;
      if (!this.activeRequests.isEmpty())
      {
        requests = new ArrayList<LoadRequest>(this.activeRequests);
        this.activeRequests.clear();
      }
      return requests;
    }
  }

  private void dispatchDeliver(LoadRequest request, boolean fromCache)
  {
    // Off the main thread with main-thread callbacks requested, the result is queued in
    // DelayedRequestHandler and delivered in a batch; otherwise the listener runs on the current
    // thread.
    if ((request.getOptions().isCallbackOnMainThread()) && (!ThreadUtils.isMainThread()))
    {
      Message.obtain(this.delayedHandler, 1, request).sendToTarget();
      return;
    }
    notifyListener(request, fromCache);
  }

  private void dispatchProgress(LoadRequest request, float progress)
  {
    if ((request.getOptions().isCallbackOnMainThread()) && (!ThreadUtils.isMainThread()))
    {
      // Progress is sent at once, scaled to thousandths: 0.4567 becomes arg1 456 and arrives as
      // 0.456.
      Message.obtain(this.delayedHandler, 0, toProgressInt(progress), 0, request).sendToTarget();
      return;
    }
    notifyProgress(request, progress);
  }

  /**
   * Cancellation is checked before the drawable, so a cancelled request is reported as cancelled
   * even if it has a drawable; no drawable means failure.
   */
  final void notifyListener(LoadRequest request, boolean fromCache)
  {
    ImageRequestListener requestListener = request.getListener();
    if (requestListener == null)
      return;
    if (request.isCancelled())
    {
      requestListener.onCancelled(request);
      return;
    }
    if (request.getDrawable() == null)
    {
      requestListener.onFailed(request);
      return;
    }
    requestListener.onLoaded(request, fromCache);
  }

  final void notifyProgress(LoadRequest request, float progress)
  {
    ImageRequestListener requestListener = request.getListener();
    if ((requestListener != null) && (!request.isCancelled()))
      requestListener.onProgress(request, progress);
  }

  void reportProgress(LoadRequest request, float progress)
  {
    if (request.getOptions().isProgressEnabled())
      dispatchProgress(request, progress);
  }

  /**
   * A null drawable is recorded as error -1. The listener hears only if this call removes the
   * request from the active set, so a result after a cancel is dropped, but finishRequest still
   * runs.
   */
  void deliverDrawable(LoadRequest request, Drawable drawable)
  {
    if (hasDrawable(drawable))
      request.setDrawable(applyTransform(drawable, request.getOptions()));
    else
      request.setErrorCode(-1);
    if (removeActive(request))
      dispatchDeliver(request, false);
    finishRequest(request);
  }

  void deliverError(LoadRequest request, int errorCode, Throwable error)
  {
    request.setError(errorCode, error);
    if (removeActive(request))
      dispatchDeliver(request, false);
    finishRequest(request);
  }

  private static Drawable applyTransform(Drawable drawable, BaseOptions options)
  {
    DrawableTransformer transformer;
    if (options == null)
      transformer = null;
    else
      transformer = options.getTransformer();
    return transformer != null ? transformer.transform(drawable) : drawable;
  }

  private static void checkUrl(String url)
  {
    if (TextUtils.isEmpty(url))
      throw new IllegalArgumentException("Invalid url " + url);
  }

  private static boolean isLocalPath(String url)
  {
    return url.indexOf(':') == -1;
  }

  private static boolean isCacheableUrl(String url)
  {
    return UrlUtils.isUrl(url);
  }

  private static boolean hasDrawable(Drawable drawable)
  {
    return drawable != null;
  }

  static boolean isValidFile(File file)
  {
    return (file != null) && (file.isFile()) && (file.length() > 0L);
  }

  // Progress travels through Message.arg1 as an int in thousandths
  private static int toProgressInt(float progress)
  {
    return (int)(1000.0F * progress);
  }

  static float toProgressFloat(int progress)
  {
    return progress / 1000.0F;
  }

  /**
   * Double-checked lazy singleton: the context given on the first call supplies the application
   * context kept; later contexts are ignored.
   */
  public static ImageLoader getInstance(Context context)
  {
    ImageLoader loader;
    if (instance != null)
    {
      loader = instance;
    }
    else
    {
      synchronized (ImageLoader.class)
      {
        if (instance != null)
        {
          loader = instance;
        }
        else
        {
          loader = new ImageLoader(context);
          instance = loader;
        }
      }
    }
    return loader;
  }
}
