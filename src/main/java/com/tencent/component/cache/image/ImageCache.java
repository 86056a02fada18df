/*
 * Resolves a path plus options into an ImageRequest, remembered in an LRU map, and serves decoded
 * images from a size-bounded memory cache keyed by request. loadDrawable decodes on the caller's
 * thread, while requestDrawable queues one ImageLoadTask per CacheKey in fileTasks. Keys with
 * equal requests wait together in pending, so only the first starts a decode; its future sits in
 * decodeTasks, and cancelKey stops it once nobody waits. Thumbnails are files in thumbDir named by
 * an MD5 of the request's key bytes.
 */
package com.tencent.component.cache.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.image.BitmapValue;
import com.tencent.component.cache.image.image.ImageValue;
import com.tencent.component.cache.image.loader.FileBitmapTask;
import com.tencent.component.cache.image.loader.ImageObjectTask;
import com.tencent.component.cache.image.loader.LoadResult;
import com.tencent.component.cache.image.loader.VideoThumbnailTask;
import com.tencent.component.thread.Future;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.PriorityThreadPool;
import com.tencent.component.utils.DigestUtils;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.cache.SizedLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes image files into drawables and keeps the decoded images in memory. Each request (path,
 * options, callback) runs as one ImageLoadTask; requests that resolve to the same ImageRequest
 * share one decode. Downsampled decodes are also kept as encoded thumbnails on disk.
 */
public class ImageCache
{
  private static final String TAG = "ImageCache";
  /**
   * Volatile so the double-checked lock in getInstance never publishes a half-built cache.
   */
  private static volatile ImageCache instance;
  private final Context context;
  /**
   * Runs the ImageLoadTask and FileProcessTask jobs queued by requestDrawable and
   * cancelDrawableRequest.
   */
  private final PriorityThreadPool threadPool = new PriorityThreadPool("image-cache", 2);
  private final DiskCacheAdapter diskCache = new DiskCacheAdapter(this);
  private final File thumbDir;
  /** Requests resolved from the files' bounds, so memory lookups need no disk access. */
  private final Map<ImageKey, ImageRequest> requests = new LinkedHashMap<ImageKey, ImageRequest>(64, 0.75F, true)
  {
    @Override
    protected boolean removeEldestEntry(Map.Entry<ImageKey, ImageRequest> eldest)
    {
      // The map is access-ordered, so this drops the least recently used resolution: with 512
      // entries, putting a new key evicts the one touched longest ago.
      return size() > 512;
    }
  };
  /**
   * Keys waiting on each decode. This is a plain HashMap, so callers of addPending and takePending
   * are expected to hold decodeLock, as cancelKey does.
   */
  private final HashMap<ImageRequest, Collection<CacheKey>> pending = new HashMap<ImageRequest, Collection<CacheKey>>();
  final Object decodeLock = new Object();
  final HashMap<ImageRequest, Future> decodeTasks = new HashMap<ImageRequest, Future>();
  /**
   * One future per CacheKey, guarded by its own monitor; it lets requestDrawable drop duplicates
   * and cancelDrawableRequest find the task.
   */
  final HashMap<CacheKey, Future> fileTasks = new HashMap<CacheKey, Future>();
  final SizedLruCache<ImageRequest, ImageValue> memoryCache;

  private ImageCache(Context context)
  {
    // The application context, so the singleton keeps no activity alive.
    this.context = context.getApplicationContext();
    this.thumbDir = new File(this.context.getCacheDir(), "image_thumb");
    // An eighth of the app's memory class.
    this.memoryCache = new SizedLruCache<ImageRequest, ImageValue>(ImageDecoder.getMemoryLimit(this.context) / 8)
    {
      @Override
      protected long sizeOf(ImageRequest key, ImageValue value)
      {
        return value.getSize();
      }
    };
  }

  public static ImageCache getInstance(Context context)
  {
    // Only the first call's context is used; later calls get the existing instance whatever they
    // pass.
    if (instance == null)
      synchronized (ImageCache.class)
      {
        if (instance == null)
          instance = new ImageCache(context);
      }
    return instance;
  }

  PriorityThreadPool getThreadPool()
  {
    return this.threadPool;
  }

  /** The cached drawable, or null; never reads the disk. */
  public Drawable getDrawable(String path, ImageOptions options)
  {
    // No bounds read here: a path never resolved before is simply a miss.
    ImageRequest request = obtainRequest(new CacheKey(path, null, options), false);
    ImageValue value = request == null ? null : this.memoryCache.get(request);
    return isValid(value) ? createDrawable(value, options) : null;
  }

  /** Like getDrawable, but decodes the file on the calling thread on a miss. */
  public Drawable loadDrawable(String path, ImageOptions options)
  {
    Drawable drawable = getDrawable(path, options);
    if (drawable != null)
      return drawable;
    // Resolving may read the file header, so this can touch the disk.
    ImageRequest request = obtainRequest(new CacheKey(path, null, options), true);
    // A missing or empty file yields null before any decode.
    if (!isSourceAvailable(request.source))
      return null;
    // Runs the job synchronously on this thread with the default job context; a null result means
    // the decode failed.
    LoadResult result = createLoadJob(request).run(com.tencent.component.thread.ThreadPool.defaultContext);
    // The transformation is applied before caching, so memory holds the transformed image and
    // later getDrawable hits skip it.
    ImageValue value = result == null ? null : transform(request, result.getImage());
    if (!isValid(value))
      return null;
    if (options == null || options.cacheInMemory)
      this.memoryCache.put(request, value);
    return createDrawable(value, options);
  }

  /**
   * Loads in the background and reports to callback; a repeated request for the same path,
   * options and callback is ignored while the first is running.
   */
  public void requestDrawable(String path, ImageCallback callback, ImageOptions options)
  {
    CacheKey key = new CacheKey(path, callback, options);
    synchronized (this.fileTasks)
    {
      // Check and insert share the lock, so one key is never submitted twice; the callback is part
      // of the key, so different callbacks on one path each get a task.
      if (this.fileTasks.containsKey(key))
        return;
      this.fileTasks.put(key, this.threadPool.submit(new ImageLoadTask(this, key), new RemoveTaskCallback(this, key)));
    }
  }

  public void cancelDrawableRequest(String path, ImageCallback callback, ImageOptions options)
  {
    CacheKey key = new CacheKey(path, callback, options);
    Future future;
    synchronized (this.fileTasks)
    {
      // Removed under the lock but cancelled outside it, so cancel never runs while fileTasks is
      // held.
      future = this.fileTasks.remove(key);
    }
    if (future != null)
      future.cancel();
    this.threadPool.submit(new FileProcessTask(this, key));
  }

  /** Empties the memory cache. */
  public void clear()
  {
    this.memoryCache.evictAll();
  }

  /**
   * The decode request for key. Without readBounds a request not resolved before gives null.
   */
  ImageRequest obtainRequest(CacheKey key, boolean readBounds)
  {
    synchronized (this.requests)
    {
      // A known resolution is returned under the lock. The bounds read below runs unlocked, so two
      // threads may resolve one key at once, and the later put wins.
      ImageRequest request = this.requests.get(key.request);
      if (request != null || !readBounds)
        return request;
    }
    ImageOptions options = key.request.options != null ? key.request.options : new ImageOptions();
    FileImageSource source = new FileImageSource(key.request.path);
    // Stays 1, a full-size decode, when the bounds are unreadable or report no width.
    int sampleSize = 1;
    BitmapFactory.Options bounds = ImageDecoder.readBounds(source);
    // The memory cap passed is a quarter of the memory limit, twice the share given to the whole
    // memory cache.
    if (bounds != null && bounds.outWidth > 0)
      sampleSize = ImageDecoder.computeSampleSize(bounds, options.targetWidth, options.targetHeight, false, 0.1F, ImageDecoder.getMemoryLimit(this.context) / 4);
    ImageRequest request = new ImageRequest(source, sampleSize, false, false, options.config, options.transformation);
    // An unreadable file is not remembered, so it is looked at again once it exists.
    if (bounds != null)
      synchronized (this.requests)
      {
        this.requests.put(key.request, request);
      }
    return request;
  }

  static boolean isSourceAvailable(ImageSource source)
  {
    // Only file sources are checked; any other source counts as available.
    return !(source instanceof FileImageSource) || ((FileImageSource)source).exists();
  }

  static boolean isValid(ImageValue value)
  {
    return value != null && !value.isRecycled();
  }

  /** Whether the source holds a type the decoders read: a bitmap format or a video frame. */
  static boolean isSupported(ImageSource source)
  {
    return ImageDecoder.readBounds(source) != null || isVideo(source);
  }

  private static boolean isVideo(ImageSource source)
  {
    String path = source.getPath();
    // Judged by the extension alone, e.g. a path ending in .mp4 maps to video/mp4.
    String type = path == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
    return type != null && type.startsWith("video/");
  }

  /** Videos give their thumbnail, GIFs an animated image, anything else a bitmap. */
  Job<LoadResult> createLoadJob(ImageRequest request)
  {
    com.tencent.component.cache.image.loader.LoadCallback handler = this.diskCache;
    // Video is tested first, so a video file is never probed as a GIF.
    if (isVideo(request.source))
      return new VideoThumbnailTask(this.context, handler, request);
    if (ImageDecoder.isGif(request.source))
      return new ImageObjectTask(this.context, handler, request);
    return new FileBitmapTask(this.context, handler, request);
  }

  /** Applies the request's transformation to a single bitmap. */
  ImageValue transform(ImageRequest request, ImageValue value)
  {
    // Non-bitmap values, such as animated images, and recycled ones pass through untouched.
    if (request.transformation == null || !(value instanceof BitmapValue) || !isValid(value))
      return value;
    android.graphics.Bitmap bitmap = request.transformation.transform(((BitmapValue)value).getBitmap(), true);
    // A null bitmap becomes a null value, which isValid rejects as a failed load.
    return bitmap == null ? null : new BitmapValue(bitmap);
  }

  /** Adds key to those waiting on request; true when it is the first, so a decode must start. */
  boolean addPending(ImageRequest request, CacheKey key)
  {
    Collection<CacheKey> keys = this.pending.get(request);
    boolean first = keys == null;
    // E.g. the first key for a request creates its list and returns true; a second key joins that
    // list and returns false.
    if (first)
    {
      keys = new ArrayList<CacheKey>();
      this.pending.put(request, keys);
    }
    keys.add(key);
    return first;
  }

  Collection<CacheKey> takePending(ImageRequest request)
  {
    // Removing the entry means a key arriving later starts a fresh decode.
    return this.pending.remove(request);
  }

  /** Drops key from the decodes it waits on and tells its callback it was cancelled. */
  void cancelKey(CacheKey key)
  {
    boolean waiting = false;
    Future future = null;
    synchronized (this.decodeLock)
    {
      // The key is removed from the first list that holds it, and the search stops there.
      for (Map.Entry<ImageRequest, Collection<CacheKey>> entry : this.pending.entrySet())
      {
        if (entry.getValue().remove(key))
        {
          waiting = true;
          // Only the last waiter leaving cancels the decode; the others still receive its result.
          if (entry.getValue().isEmpty())
            future = this.decodeTasks.get(entry.getKey());
          break;
        }
      }
    }
    if (future != null)
      future.cancel();
    // A key that was not waiting gets no onCancelled.
    if (waiting && key.listener != null)
      key.listener.onCancelled(key.request.path);
  }

  void track(ImageValue value)
  {
    ImageTrackerManager.getInstance(this.context).track(value);
  }

  void reportError(Throwable error)
  {
    LogUtils.warn(TAG, "fail to load image", error);
  }

  private Drawable createDrawable(ImageValue value, ImageOptions options)
  {
    int width = options == null ? -1 : options.targetWidth;
    int height = options == null ? -1 : options.targetHeight;
    return value.createDrawable(this.context.getResources(), width, height);
  }

  void notifySuccess(CacheKey key, ImageValue value, boolean fromCache)
  {
    if (key.listener != null)
      key.listener.onSuccess(key.request.path, createDrawable(value, key.request.options), fromCache);
  }

  void notifySuccess(Collection<CacheKey> keys, ImageValue value, boolean fromCache)
  {
    if (keys != null)
      for (CacheKey key : keys)
        notifySuccess(key, value, fromCache);
  }

  void notifyFailure(CacheKey key, Throwable error)
  {
    if (key.listener != null)
      key.listener.onFailure(key.request.path, error);
  }

  void notifyFailure(Collection<CacheKey> keys, Throwable error)
  {
    if (keys != null)
      for (CacheKey key : keys)
        notifyFailure(key, error);
  }

  private File thumbFile(ImageRequest request)
  {
    // ISO-8859-1 maps each byte to one char, so distinct key bytes give distinct strings before
    // hashing.
    return new File(this.thumbDir, DigestUtils.md5String(new String(request.keyBytes(), java.nio.charset.StandardCharsets.ISO_8859_1)));
  }

  /** Reads request's stored thumbnail into buffer; false when there is none. */
  boolean hasCacheEntry(ImageRequest request, BytesBuffer buffer)
  {
    File file = thumbFile(request);
    // File.length is 0 for a missing file, so no thumbnail reads as false.
    int length = (int)file.length();
    if (length <= 0)
      return false;
    // The caller's buffer is reused when large enough and replaced otherwise.
    if (buffer.data.length < length)
      buffer.data = new byte[length];
    FileInputStream in = null;
    try
    {
      in = new FileInputStream(file);
      int read = 0;
      // read can return fewer bytes than asked, so this loops until the whole file is in.
      while (read < length)
      {
        int count = in.read(buffer.data, read, length - read);
        // End of stream before length bytes means the file shrank, so it is treated as absent.
        if (count < 0)
          return false;
        read += count;
      }
      buffer.offset = 0;
      buffer.length = length;
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
    finally
    {
      closeQuietly(in);
    }
  }

  void storeThumbnail(ImageRequest request, byte[] data)
  {
    this.thumbDir.mkdirs();
    FileOutputStream out = null;
    try
    {
      out = new FileOutputStream(thumbFile(request));
      out.write(data);
    }
    catch (IOException e)
    {
      LogUtils.warn(TAG, "fail to store thumbnail", e);
      // Closed before deleting the partial file, and nulled so finally does not close it twice.
      closeQuietly(out);
      out = null;
      thumbFile(request).delete();
    }
    finally
    {
      closeQuietly(out);
    }
  }

  private static void closeQuietly(java.io.Closeable closeable)
  {
    try
    {
      if (closeable != null)
        closeable.close();
    }
    catch (IOException ignored)
    {
    }
  }
}
