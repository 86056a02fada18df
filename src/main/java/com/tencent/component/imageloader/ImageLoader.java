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

/**
 * Finds images in the memory cache, then the file cache, then through a download. Work runs on a
 * shared background thread.
 */
public class ImageLoader
{
  /**
   * Batching window for main-thread deliveries, in milliseconds.
   */
  long delayMillis = 100L;
  static final LazyValue<Looper, Void> looperHolder = new LooperHolder();
  private final Context context;
  private ImageCache memoryCache;
  private FileCacheService fileCache;
  private ImageDownloader downloader;
  private final WorkerHandler workerHandler = new WorkerHandler(this);
  private final DelayedRequestHandler delayedHandler = new DelayedRequestHandler(this);
  /**
   * A request is active from dispatch until its first completion or cancel. Removal from this set
   * decides which outcome reaches the listener.
   */
  private final HashSet<LoadRequest> activeRequests = new HashSet();
  final LinkedList<LoadRequest> delayedRequests = new LinkedList();
  private ImageLoadListener listener;
  private UrlKeyGenerator urlKeyGenerator = new DefaultUrlKeyGenerator();
  static final BaseOptions defaultOptions = new BaseOptionsBuilder().build();
  private static volatile ImageLoader instance;

  public ImageLoader(Context paramContext)
  {
    this(paramContext, null);
  }

  public ImageLoader(Context paramContext, ImageCache paramImageCache)
  {
    this(paramContext, paramImageCache, null);
  }

  public ImageLoader(Context paramContext, ImageCache paramImageCache, FileCacheService paramFileCacheService)
  {
    this.context = paramContext.getApplicationContext();
    this.fileCache = paramFileCacheService;
    this.memoryCache = paramImageCache;
  }

  private FileCacheService resolveFileCache()
  {
    FileCacheService localFileCacheService = this.fileCache;
    if (localFileCacheService == null)
      localFileCacheService = CacheManager.getFileCache(this.context);
    return localFileCacheService;
  }

  final ImageCache resolveMemoryCache()
  {
    ImageCache localImageCache = this.memoryCache;
    if (localImageCache == null)
      localImageCache = CacheManager.getImageCache(this.context);
    return localImageCache;
  }

  public void setDownloader(ImageDownloader paramImageDownloader)
  {
    this.downloader = paramImageDownloader;
  }

  /**
   * With true, a missing downloader throws instead of returning null.
   */
  private ImageDownloader requireDownloader(boolean paramBoolean)
  {
    ImageDownloader localImageDownloader = this.downloader;
    if ((paramBoolean) && (localImageDownloader == null))
      throw new RuntimeException("Please specify downloader before use.");
    return localImageDownloader;
  }

  public ImageLoadResult load(String paramString, BaseOptions paramBaseOptions)
  {
    return loadImage(paramString, null, paramBaseOptions);
  }

  /**
   * Throws on an empty URL. A cache hit is delivered synchronously with the flag true. Without a
   * listener, a miss fails at once with error -1 and nothing is queued.
   */
  public ImageLoadResult loadImage(String paramString, ImageRequestListener paramImageRequestListener, BaseOptions paramBaseOptions)
  {
    checkUrl(paramString);
    LoadRequest localLoadRequest = createRequest(paramString, paramImageRequestListener, paramBaseOptions);
    Drawable localDrawable = loadFromCache(localLoadRequest, false);
    if (localDrawable != null)
    {
      localLoadRequest.setDrawable(localDrawable);
      if (paramImageRequestListener != null)
        dispatchDeliver(localLoadRequest, true);
    }
    else if (paramImageRequestListener != null)
    {
      // Only a newly added request is dispatched.
      if (addActive(localLoadRequest))
        dispatchLoad(localLoadRequest);
    }
    else
    {
      localLoadRequest.setErrorCode(-1);
    }
    return localLoadRequest;
  }

  /**
   * Cancel and completion both go through removeActive, so the listener receives exactly one of
   * them.
   */
  public void cancel(ImageLoadResult paramImageLoadResult)
  {
    if (paramImageLoadResult.isCancelled())
      return;
    LoadRequest localLoadRequest = (LoadRequest)paramImageLoadResult;
    if (removeActive(localLoadRequest))
    {
      localLoadRequest.cancelRequest();
      // Removes the queued start before queuing teardown, so a cancelled request never begins
      // loading.
      dispatchCancel(localLoadRequest);
    }
  }

  public void cancelAll()
  {
    // Takes the whole set under the lock. Completions that race with this find their requests
    // already removed and deliver nothing.
    Collection localCollection = takeActiveRequests();
    if (localCollection != null)
    {
      LogUtils.verbose("ImageLoader", "cancel all async image load request");
      Iterator localIterator = localCollection.iterator();
      while (localIterator.hasNext())
      {
        LoadRequest localLoadRequest = (LoadRequest)localIterator.next();
        if (!localLoadRequest.isCancelled())
        {
          localLoadRequest.cancelRequest();
          dispatchCancel(localLoadRequest);
        }
      }
    }
  }

  public void setListener(ImageLoadListener paramImageLoadListener)
  {
    this.listener = paramImageLoadListener;
  }

  /**
   * Deletes the cached file only for a cacheable URL whose decode raised ImageInvalidException, so
   * the next load downloads it again.
   */
  private void finishRequest(LoadRequest paramLoadRequest)
  {
    if (!paramLoadRequest.isSilent())
    {
      ImageLoadListener localImageLoadListener = this.listener;
      if (localImageLoadListener != null)
        localImageLoadListener.onRequestFinished(paramLoadRequest);
    }
    if (paramLoadRequest.isFailed())
    {
      String str = paramLoadRequest.getUrl();
      Throwable localThrowable = paramLoadRequest.getError();
      if ((isCacheableUrl(str)) && (localThrowable != null) && ((localThrowable instanceof ImageInvalidException)))
      {
        File localFile = new File(paramLoadRequest.localPath);
        FileUtils.delete(localFile);
        LogUtils.info("ImageLoader", "Delete invalid cache image, url=" + str + ", file=" + localFile + ", length=" + localFile.length());
      }
    }
  }

  private void dispatchLoad(LoadRequest paramLoadRequest)
  {
    Message.obtain(this.workerHandler, 0, paramLoadRequest).sendToTarget();
  }

  private void dispatchCancel(LoadRequest paramLoadRequest)
  {
    this.workerHandler.removeMessages(0, paramLoadRequest);
    Message.obtain(this.workerHandler, 1, paramLoadRequest).sendToTarget();
  }

  /**
   * Checks memory only. The flag picks loadDrawable over getDrawable. Sets localPath as a side
   * effect.
   */
  private Drawable loadFromCache(LoadRequest paramLoadRequest, boolean paramBoolean)
  {
    paramLoadRequest.localPath = resolveCachePath(paramLoadRequest);
    Drawable localObject;
    if (TextUtils.isEmpty(paramLoadRequest.localPath))
    {
      localObject = null;
    }
    else
    {
      Drawable localDrawable;
      if (paramBoolean)
        localDrawable = resolveMemoryCache().loadDrawable(paramLoadRequest.localPath, paramLoadRequest.getOptions().getCacheOptions());
      else
        localDrawable = resolveMemoryCache().getDrawable(paramLoadRequest.localPath, paramLoadRequest.getOptions().getCacheOptions());
      localObject = !hasDrawable(localDrawable) ? null : applyTransform(localDrawable, paramLoadRequest.getOptions());
    }
    return localObject;
  }

  final void startLoad(LoadRequest paramLoadRequest)
  {
    String str1 = paramLoadRequest.getUrl();
    String str2;
    // A URL that is neither local nor cacheable goes to the memory cache unchanged.
    if ((!isLocalPath(str1)) && (!isCacheableUrl(str1)))
    {
      str2 = str1;
    }
    else
    {
      File localFile = findCachedFile(paramLoadRequest);
      if (localFile != null)
        str2 = localFile.getAbsolutePath();
      else
        str2 = null;
    }
    if (!TextUtils.isEmpty(str2))
    {
      paramLoadRequest.localPath = str2;
      paramLoadRequest.cacheCallback = new LoadCallback(this, paramLoadRequest);
      resolveMemoryCache().requestDrawable(paramLoadRequest.localPath, paramLoadRequest.cacheCallback, paramLoadRequest.getOptions().getCacheOptions());
    }
    else if ((isCacheableUrl(str1)) && (paramLoadRequest.getOptions().canDownload()))
    {
      ImageDownloader localImageDownloader = requireDownloader(true);
      boolean bool = paramLoadRequest.getOptions().isHighPriority();
      paramLoadRequest.primaryPath = resolveCachePath(paramLoadRequest);
      // The fallback path comes from the file cache. The flag records whether the primary path is
      // a data path.
      paramLoadRequest.fallbackPath = resolveTarget(paramLoadRequest, StorageUtils.isDataPath(paramLoadRequest.primaryPath));
      // With no target path, no download starts, and the null token below reports error 0.
      if ((TextUtils.isEmpty(paramLoadRequest.primaryPath)) && (TextUtils.isEmpty(paramLoadRequest.fallbackPath)))
        paramLoadRequest.downloadToken = null;
      else
        paramLoadRequest.downloadToken = localImageDownloader.download(str1, new String[] { paramLoadRequest.primaryPath, paramLoadRequest.fallbackPath }, bool, new DownloadCallback(this, paramLoadRequest));
      if (paramLoadRequest.downloadToken == null)
        deliverError(paramLoadRequest, 0, null);
    }
    else
    {
      // Also reached when downloads are disabled for a URL that is not in the cache.
      deliverError(paramLoadRequest, -1, null);
    }
  }

  /**
   * Runs on the worker thread. Stops whichever stage is in flight, then reports the cancel.
   */
  final void cancelLoad(LoadRequest paramLoadRequest)
  {
    ImageDownloader localImageDownloader = this.downloader;
    if ((localImageDownloader != null) && (paramLoadRequest.downloadToken != null))
    {
      LogUtils.verbose("ImageLoader", "cancel async image load request " + paramLoadRequest.getUrl());
      localImageDownloader.cancelDownload(paramLoadRequest.downloadToken);
    }
    if (paramLoadRequest.cacheCallback != null)
      resolveMemoryCache().cancelDrawableRequest(paramLoadRequest.localPath, paramLoadRequest.cacheCallback, paramLoadRequest.getOptions().getCacheOptions());
    deliverCancel(paramLoadRequest);
  }

  private void deliverCancel(LoadRequest paramLoadRequest)
  {
    dispatchDeliver(paramLoadRequest, false);
  }

  final FileCacheService getFileCacheFor(LoadRequest paramLoadRequest)
  {
    FileCacheService localFileCacheService = paramLoadRequest.getOptions().getFileCacheService();
    if (localFileCacheService == null)
      localFileCacheService = resolveFileCache();
    return localFileCacheService;
  }

  /**
   * Returns null unless the file exists and is non-empty.
   */
  private File findCachedFile(LoadRequest paramLoadRequest)
  {
    String str = paramLoadRequest.getUrl();
    File localFile;
    if (isCacheableUrl(str))
      localFile = getFileCacheFor(paramLoadRequest).getFile(paramLoadRequest.getKey());
    else if (isLocalPath(str))
      localFile = new File(str);
    else
      localFile = null;
    return !isValidFile(localFile) ? null : localFile;
  }

  /**
   * Local paths and other non-URL strings come back unchanged. For URLs it prefers an existing
   * cache path over a newly generated one.
   */
  private String resolveCachePath(LoadRequest paramLoadRequest)
  {
    String str1 = paramLoadRequest.getUrl();
    FileCacheService localFileCacheService = getFileCacheFor(paramLoadRequest);
    if (isCacheableUrl(str1))
    {
      String str2 = localFileCacheService.getPath(paramLoadRequest.getKey());
      str1 = str2;
      if (TextUtils.isEmpty(str1))
        str1 = resolveTarget(paramLoadRequest, false);
    }
    return str1;
  }

  private String resolveTarget(LoadRequest paramLoadRequest, boolean paramBoolean)
  {
    String localObject = paramLoadRequest.getUrl();
    if (isCacheableUrl(localObject))
    {
      FileCacheService localFileCacheService = getFileCacheFor(paramLoadRequest);
      localObject = localFileCacheService.generatePath(paramLoadRequest.getKey(), paramBoolean);
    }
    return localObject;
  }

  private LoadRequest createRequest(String paramString, ImageRequestListener paramImageRequestListener, BaseOptions paramBaseOptions)
  {
    String str = computeKey(paramString, paramBaseOptions);
    return new LoadRequest(this, paramString, str, paramImageRequestListener, paramBaseOptions);
  }

  /**
   * The key is the generator's result, or the URL when that is empty, then digested. Without the
   * digest algorithm, it falls back to the decimal hashCode.
   */
  private String computeKey(String paramString, BaseOptions paramBaseOptions)
  {
    UrlKeyGenerator localUrlKeyGenerator = this.urlKeyGenerator;
    String str1;
    if (localUrlKeyGenerator != null)
      str1 = localUrlKeyGenerator.generateKey(paramString, paramBaseOptions);
    else
      str1 = null;
    if (!TextUtils.isEmpty(str1))
      paramString = str1;
    String str2;
    try
    {
      str2 = DigestUtils.computeDigest(paramString, "MD5");
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      str2 = String.valueOf(paramString.hashCode());
    }
    return str2;
  }

  private boolean addActive(LoadRequest paramLoadRequest)
  {
    synchronized (this.activeRequests)
    {
      boolean bool = this.activeRequests.add(paramLoadRequest);
      return bool;
    }
  }

  private boolean removeActive(LoadRequest paramLoadRequest)
  {
    synchronized (this.activeRequests)
    {
      boolean bool = this.activeRequests.remove(paramLoadRequest);
      return bool;
    }
  }

  /**
   * Returns null when nothing is active, so callers skip logging and iteration.
   */
  private Collection<LoadRequest> takeActiveRequests()
  {
    synchronized (this.activeRequests)
    {
      ArrayList<LoadRequest> localArrayList = null;
      if (!this.activeRequests.isEmpty())
      {
        localArrayList = new ArrayList<LoadRequest>(this.activeRequests);
        this.activeRequests.clear();
      }
      return localArrayList;
    }
  }

  /**
   * When main-thread callbacks are required off the main thread, the request goes into the delayed
   * batch and the flag is dropped.
   */
  private void dispatchDeliver(LoadRequest paramLoadRequest, boolean paramBoolean)
  {
    if ((paramLoadRequest.getOptions().isCallbackOnMainThread()) && (!ThreadUtils.isMainThread()))
    {
      Message.obtain(this.delayedHandler, 1, paramLoadRequest).sendToTarget();
      return;
    }
    notifyListener(paramLoadRequest, paramBoolean);
  }

  private void dispatchProgress(LoadRequest paramLoadRequest, float paramFloat)
  {
    if ((paramLoadRequest.getOptions().isCallbackOnMainThread()) && (!ThreadUtils.isMainThread()))
    {
      Message.obtain(this.delayedHandler, 0, toProgressInt(paramFloat), 0, paramLoadRequest).sendToTarget();
      return;
    }
    notifyProgress(paramLoadRequest, paramFloat);
  }

  /**
   * Cancellation is checked first. Any other request without a drawable is reported as failed.
   */
  final void notifyListener(LoadRequest paramLoadRequest, boolean paramBoolean)
  {
    ImageRequestListener localImageRequestListener = paramLoadRequest.getListener();
    if (localImageRequestListener == null)
      return;
    if (paramLoadRequest.isCancelled())
    {
      localImageRequestListener.onCancelled(paramLoadRequest);
      return;
    }
    if (paramLoadRequest.getDrawable() == null)
    {
      localImageRequestListener.onFailed(paramLoadRequest);
      return;
    }
    localImageRequestListener.onLoaded(paramLoadRequest, paramBoolean);
  }

  final void notifyProgress(LoadRequest paramLoadRequest, float paramFloat)
  {
    ImageRequestListener localImageRequestListener = paramLoadRequest.getListener();
    if ((localImageRequestListener != null) && (!paramLoadRequest.isCancelled()))
      localImageRequestListener.onProgress(paramLoadRequest, paramFloat);
  }

  void reportProgress(LoadRequest paramLoadRequest, float paramFloat)
  {
    if (paramLoadRequest.getOptions().isProgressEnabled())
      dispatchProgress(paramLoadRequest, paramFloat);
  }

  /**
   * An empty result becomes error -1. The listener is notified only if no cancel or earlier
   * completion removed the request, but finishRequest always runs.
   */
  void deliverDrawable(LoadRequest paramLoadRequest, Drawable paramDrawable)
  {
    if (hasDrawable(paramDrawable))
      paramLoadRequest.setDrawable(applyTransform(paramDrawable, paramLoadRequest.getOptions()));
    else
      paramLoadRequest.setErrorCode(-1);
    if (removeActive(paramLoadRequest))
      dispatchDeliver(paramLoadRequest, false);
    finishRequest(paramLoadRequest);
  }

  void deliverError(LoadRequest paramLoadRequest, int paramInt, Throwable paramThrowable)
  {
    paramLoadRequest.setError(paramInt, paramThrowable);
    if (removeActive(paramLoadRequest))
      dispatchDeliver(paramLoadRequest, false);
    finishRequest(paramLoadRequest);
  }

  private static Drawable applyTransform(Drawable paramDrawable, BaseOptions paramBaseOptions)
  {
    DrawableTransformer localDrawableTransformer;
    if (paramBaseOptions == null)
      localDrawableTransformer = null;
    else
      localDrawableTransformer = paramBaseOptions.getTransformer();
    return localDrawableTransformer != null ? localDrawableTransformer.transform(paramDrawable) : paramDrawable;
  }

  private static void checkUrl(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      throw new IllegalArgumentException("Invalid url " + paramString);
  }

  private static boolean isLocalPath(String paramString)
  {
    return paramString.indexOf(':') == -1;
  }

  private static boolean isCacheableUrl(String paramString)
  {
    return UrlUtils.isUrl(paramString);
  }

  private static boolean hasDrawable(Drawable paramDrawable)
  {
    return paramDrawable != null;
  }

  static boolean isValidFile(File paramFile)
  {
    return (paramFile != null) && (paramFile.isFile()) && (paramFile.length() > 0L);
  }

  // Progress travels through Message.arg1 as an int in thousandths
  private static int toProgressInt(float paramFloat)
  {
    // Truncates, for example 0.375 becomes 375 and back to 0.375, while 0.9999 becomes 999.
    return (int)(1000.0F * paramFloat);
  }

  static float toProgressFloat(int paramInt)
  {
    return paramInt / 1000.0F;
  }

  /**
   * Double-checked locking on a volatile field. The first caller's context is used, reduced to its
   * application context.
   */
  public static ImageLoader getInstance(Context paramContext)
  {
    ImageLoader localImageLoader;
    if (instance != null)
    {
      localImageLoader = instance;
    }
    else
    {
      synchronized (ImageLoader.class)
      {
        if (instance != null)
        {
          localImageLoader = instance;
        }
        else
        {
          localImageLoader = new ImageLoader(paramContext);
          instance = localImageLoader;
        }
      }
    }
    return localImageLoader;
  }
}
