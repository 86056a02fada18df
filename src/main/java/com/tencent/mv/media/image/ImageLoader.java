/*
 * Loads images named by a remote URL or a local path, keeps downloaded files in a disk cache
 * directory, decodes them into Drawables and holds results in an in-memory LRU cache keyed by the
 * request id. loadDrawable either returns a cached Drawable at once or groups the ImageRequest
 * with others of the same id in requestsById; only the first request of a group posts a message to
 * the handler on imageThread. handleLoadMessage then checks the file on disk, starts at most one
 * download per key, and hands existing files to dispatchRequest, which runs decoding on a thread
 * pool through decodeRequest and deliverBitmap. The cache location, size limits, mount-point scan
 * and ".lru" marker bookkeeping are static state, and trimDiskCache evicts files once the byte
 * total reaches the limit.
 */
package com.tencent.mv.media.image;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.component.annotation.Public;
import com.tencent.component.graphics.drawable.CachedBitmapDrawable;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.downloader.impl.ipc.IpcDownloaderFactory;
import com.tencent.component.utils.UrlUtils;
import com.tencent.component.utils.CpuUtils;
import com.tencent.component.utils.ProcessUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.cache.MemoryCache;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DisplayState;
import com.tencent.mv.common.collections.SerializableSparseArray;
import com.tencent.mv.common.util.BitmapUtils;
import com.tencent.mv.media.image.drawable.SizedBitmapDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawableBase;
import com.tencent.mv.media.image.cache.BitmapEntry;
import com.tencent.mv.media.image.cache.CacheEntry;
import com.tencent.mv.media.image.cache.DrawableEntry;
import com.tencent.mv.media.image.cache.GifEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 图片加载管理器 <br/>
 * 里面使用了LRUCache做缓存
 */
public class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    private static ImageLoader instance = null;
    private static final Object instanceLock = new Object();
    private static final Object initLock = new Object();
    private static final Object handlerLock = new Object();
    private static final Object cacheLock = new Object();
    /**
     * Chooses between the two memory caches (Drawables from this release on, CacheEntry objects
     * before it) and halves the memory cache size on older releases.
     */
    private static final boolean isIcsOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    /**
     * Set from ProcessUtils.isMainProcess in the constructor; besides gating the low-storage toast
     * it also limits trimDiskCache to the main process and removes one pool thread in other
     * processes.
     */
    private static boolean showStorageWarning = true;
    /**
     * Lazily filled by getCachePath, but handleLoadMessage also assigns it directly when it moves
     * the cache to another storage root after a low-space probe.
     */
    static String cacheDir = null;
    /**
     * Root of the file system whose free space isLowStorage measures; every buildCachePath call
     * resets it to the storage the new path lives on.
     */
    private static String storageRoot = "";
    /**
     * Device name to mount path, read from the fstab files; findBestStorage also locks on this map
     * while it rebuilds it.
     */
    private static HashMap<String, String> mountPoints = new HashMap<String, String>();
    private static String bestStoragePath = "";
    private static long bestStorageAvailable = 0;
    private static boolean receiverRegistered = false;
    /**
     * Byte limits for the disk cache: 200 MB (209,715,200 bytes) on external storage and 40 MB on
     * internal storage; buildCachePath copies one of them into cacheLimit.
     */
    private static long externalCacheLimit = 200 * 1024 * 1024;
    private static long internalCacheLimit = 40 * 1024 * 1024;
    private static long cacheLimit = externalCacheLimit;
    private static boolean usingExternalCache = true;
    private static FilenameFilter cacheFileFilter = new NotLruFilter();
    private static FilenameFilter lruFileFilter = new LruFileFilter();
    private static Comparator<File> lruFileComparator = new FileTimeComparator();
    /**
     * purgeStaleFiles keeps a file whose path equals this value even when its hash is not among
     * activeKeys.
     */
    private static String excludedPath = null;
    private static final byte[] lockBytes = new byte[0];
    /**
     * Outer ids mapped to inner sparse arrays whose keys count as in use; rebuildActiveKeys
     * flattens the inner keys into activeKeys only when keysDirty is set.
     */
    private static SerializableSparseArray<SerializableSparseArray<Object>> keyIndex = new SerializableSparseArray<SerializableSparseArray<Object>>();
    private static SerializableSparseArray<Object> activeKeys = new SerializableSparseArray<Object>();
    private static boolean keysDirty = true;
    static volatile boolean cacheScanned = false;
    /**
     * Cached file lengths keyed by parseFileId of the file name, so trimDiskCache does not have to
     * stat a file again on each rescan.
     */
    static ConcurrentHashMap<Integer, Integer> fileSizeById = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Marker file name mapped to its last-modified time in seconds, written each time
     * writeLruMarker touches a marker.
     */
    static ConcurrentHashMap<String, Integer> lruTimestamps = new ConcurrentHashMap<String, Integer>();
    /**
     * One listener object, bound to this loader, is passed to every download that
     * handleLoadMessage starts.
     */
    private DownloadListener downloadListener = new CacheDownloadCallback(this);
    private Executor executor = null;
    private HandlerThread imageThread = null;
    private TimedHandler workHandler = null;
    private MemoryCache<Integer, Drawable> drawableCache = null;
    private MemoryCache<Integer, CacheEntry> decodedCache = null;
    /**
     * Key to the ids stored in the memory cache for it; putCache fills it while holding the map's
     * own lock.
     */
    private ConcurrentHashMap<String, HashSet<Integer>> idsByPath = new ConcurrentHashMap<String, HashSet<Integer>>();
    private Downloader downloader = null;
    /**
     * Id to every request waiting for that image; an entry means a load for the id is in flight,
     * and the sets are changed while holding the requestSetHolder lock.
     */
    ConcurrentHashMap<Integer, HashSet<ImageRequest>> requestsById = new ConcurrentHashMap<Integer, HashSet<ImageRequest>>();
    /**
     * Requests parked by dispatchRequest while DisplayState is disabled; code that uses it
     * synchronizes on the map itself.
     */
    private HashMap<Integer, HashSet<ImageRequest>> deferredRequests = new HashMap<Integer, HashSet<ImageRequest>>();
    /**
     * Key to the ids waiting on one download: the first id for a key starts the download and later
     * ids only join the set, which is changed while holding the idSetHolder lock.
     */
    ConcurrentHashMap<String, HashSet<Integer>> requestIdsByPath = new ConcurrentHashMap<String, HashSet<Integer>>();
    /**
     * Per-thread scratch set returned by takeIds; the ThreadLocal object is also the lock for
     * every id set.
     */
    private ThreadLocal<HashSet<Integer>> idSetHolder = new PendingIdsThreadLocal(this);
    private final TimedHandler mainHandler = new TimedHandler(Looper.getMainLooper());
    Context appContext = null;
    private int memoryCacheSize = 0;
    private long lastSpaceCheck = 0;
    private boolean lowSpace = false;
    /**
     * Per-thread scratch set returned by takeRequests; the ThreadLocal object is also the lock for
     * every request set in requestsById.
     */
    ThreadLocal<HashSet<ImageRequest>> requestSetHolder = new RequestSetThreadLocal(this);
    /**
     * Sample size computed once per id in decodeRequest and reused after that; purgeStaleFiles
     * clears it.
     */
    private ConcurrentHashMap<Integer, Integer> sampleSizes = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Bounds and MIME type per file path from a bounds-only decode, so each file is measured once.
     */
    private ConcurrentHashMap<String, ImageMeta> imageInfos = new ConcurrentHashMap<String, ImageMeta>();
    private final BroadcastReceiver mediaReceiver = new CacheClearReceiver(this);
    private boolean storageReady = false;
    /**
     * File name to file for the disk cache, with cacheBytes as the running byte total that
     * trimDiskCache compares with cacheLimit.
     */
    ConcurrentHashMap<String, File> cachedFiles = new ConcurrentHashMap<String, File>();
    volatile long cacheBytes = 0;
    private Runnable cacheTrimTask = new CacheTrimTask(this);

    private ImageLoader() {
        appContext = AppContext.getApplication();
        imageThread = new HandlerThread("image_getnull_or_cancel");
        imageThread.start();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        String processName = ProcessUtils.getProcessName(appContext);
        showStorageWarning = ProcessUtils.isMainProcess(appContext);
        int cacheSize;
        if ((processName == null) || !processName.contains(":localphoto")) {
            // A quarter of the memory class in bytes: for a memory class of 128, 128 * 1024 * 256
            // = 33,554,432 bytes (32 MB).
            cacheSize = memoryClass * 1024 * 256;
        } else {
            // A process whose name contains ":localphoto" gets three quarters of the memory class
            // instead, e.g. 96 MB for a memory class of 128.
            cacheSize = memoryClass * 1024 * 768;
        }
        if (!isIcsOrLater) {
            cacheSize /= 2;
        }
        // Keeps 300 KB (307,200 bytes) out of the budget: 33,554,432 - 307,200 = 33,247,232 bytes
        // for each memory cache in the example above.
        memoryCacheSize = cacheSize - (300 * 1024);
        // Builds the thread pool during construction, so the executor field is set before any
        // other thread can use this loader.
        getExecutor();
        SampleSizeCalculator.configure(memoryClass, memoryCacheSize);
        // The receiver is registered once per loader, and getInstance creates the loader at most
        // once under instanceLock.
        registerMediaReceiver();
        // Class reference only; nothing is instantiated
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * 获取单例对象
     *
     * @param context
     *            上下文对象
     * @return 返回单例
     */
    public static ImageLoader getInstance(Context context) {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check inside it keeps two racing callers from each building a loader.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    final TimedHandler getWorkHandler() {
        // Builds the CacheHandler on imageThread's looper the first time it is needed, using the
        // same double-checked pattern under handlerLock.
        if (workHandler == null) {
            synchronized (handlerLock) {
                if (workHandler == null) {
                    workHandler = new CacheHandler(this, imageThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    private Executor getExecutor() {
        // The pool gets one thread per core, one fewer outside the main process when there is more
        // than one core (4 cores give 3 threads), and a single thread before the Ice Cream
        // Sandwich release.
        if (executor == null) {
            int coreCount = CpuUtils.getCoreCount();
            if (coreCount < 1) {
                coreCount = 1;
            }
            int size = coreCount;
            if (!showStorageWarning && (size > 1)) {
                size--;
            }
            executor = Executors.newFixedThreadPool(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? size : 1);
        }
        return executor;
    }

    /**
     * 获取内存缓存
     *
     * @return 返回内存缓存
     */
    private MemoryCache<Integer, Drawable> getDrawableCache() {
        if (drawableCache == null) {
            synchronized (cacheLock) {
                if (drawableCache == null) {
                    drawableCache = new DrawableLruCache(this, memoryCacheSize);
                }
            }
        }
        return drawableCache;
    }

    private MemoryCache<Integer, CacheEntry> getDecodedCache() {
        if (decodedCache == null) {
            synchronized (cacheLock) {
                if (decodedCache == null) {
                    decodedCache = new CacheEntryLruCache(this, memoryCacheSize);
                }
            }
        }
        return decodedCache;
    }

    private Downloader getDownloader() {
        return resolveDownloader(true);
    }

    private synchronized Downloader resolveDownloader(boolean withRetry) {
        // Keeps the first downloader it obtains. NetworkManager's downloader is preferred, and the
        // IPC factory is used when that call throws or returns null. With withRetry set, a null
        // result becomes a RuntimeException, so getDownloader never returns null.
        if (downloader != null)
            return downloader;
        Downloader result = null;
        try {
            result = NetworkManager.getInstance(AppContext.getApplication()).getDownloader();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null != result) {
            downloader = result;
        } else {
            downloader = IpcDownloaderFactory.getDownloader(appContext);
        }
        if (withRetry) {
            if (downloader == null) {
                throw new RuntimeException("no downloader available");
            }
        }
        return downloader;
    }

    String toCacheKey(String value, boolean isRemote) {
        if (isRemote) {
            return String.valueOf(value.hashCode());
        } else {
            // NOTE: 这边要去除 file:// 的前缀
            return value.startsWith("file://") ? value.substring("file://".length(), value.length()) : value;
        }
    }

    /**
     * 处理图片的载入
     *
     * @param msg
     *            消息对象
     */
    void handleLoadMessage(Message msg) {
        // Returns at once when requestsById has no entry for the id, because then every request
        // for it has already been canceled or served.
        if (msg.obj instanceof ImageRequest) {
            ImageRequest request = (ImageRequest) msg.obj;
            int id = request.getId();
            HashSet<ImageRequest> pendingRequests = requestsById.get(id);
            if (pendingRequests == null) {
                return;
            }
            if (request.remote) {
                // A remote image is decoded at once when its cache file already exists; otherwise
                // only load modes 2 and 3 go on to download.
                ensureFilePath(request);
                File file = new File(request.filePath);
                if (file.exists()) {
                    dispatchRequest(request);
                } else if ((request.loadMode != 2) && (request.loadMode != 3)) {
                    // Other modes drop the id without any callback when the file is missing.
                    requestsById.remove(id);
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Free space is probed at most once every 5000 ms; between probes the lowSpace
                    // value from the last probe is reused.
                    if (currentTimeMillis - lastSpaceCheck > 5000L) {
                        lastSpaceCheck = currentTimeMillis;
                        lowSpace = isLowStorage();
                        if (lowSpace) {
                            // When space is low, files not in use are purged first and space is
                            // probed again. If it is still low on external storage, the cache
                            // moves to the mount point with most space and then to internal
                            // storage. Each move recomputes request.filePath under the new
                            // cacheDir before purging again.
                            purgeStaleFiles();
                            lowSpace = isLowStorage();
                            if (lowSpace && usingExternalCache) {
                                if (!TextUtils.isEmpty(bestStoragePath)) {
                                    cacheDir = buildCachePath(appContext, "image", false, true);
                                    request.filePath = getCachePath(appContext) + toCacheKey(request.key, true);
                                    purgeStaleFiles();
                                    lowSpace = isLowStorage();
                                    if (lowSpace) {
                                        cacheDir = buildCachePath(appContext, "image", true, false);
                                        request.filePath = getCachePath(appContext) + toCacheKey(request.key, true);
                                        purgeStaleFiles();
                                        lowSpace = isLowStorage();
                                    }
                                } else {
                                    cacheDir = buildCachePath(appContext, "image", true, false);
                                    request.filePath = getCachePath(appContext) + toCacheKey(request.key, true);
                                    purgeStaleFiles();
                                    lowSpace = isLowStorage();
                                }
                            }
                        }
                        // After every fallback has been tried, the main process shows a toast and
                        // fails all requests for this id; other processes reach the failure at the
                        // else branch below instead.
                        if (lowSpace && showStorageWarning) {
                            ToastUtils.show(appContext, "手机存储空间不足，图片无法下载展示，请及时清理！", 17);
                            failAll(takeRequests(requestsById.remove(id)));
                            return;
                        }
                    }
                    if (!lowSpace) {
                        ensureFilePath(request);
                        // Only the first id for a key starts a download, writing to
                        // request.filePath; later ids are added to the existing set, so one
                        // download runs per key.
                        HashSet<Integer> ids = requestIdsByPath.get(request.key);
                        if (ids == null) {
                            ids = new HashSet<Integer>();
                            ids.add(id);
                            requestIdsByPath.put(request.key, ids);
                            // Without options the download flag defaults to true.
                            boolean downloadFlag = request.options == null ? true : request.options.downloadFlag;
                            // add download task here
                            getDownloader().download(request.url, new String[] { request.filePath }, downloadFlag, downloadListener);
                        } else {
                            synchronized (idSetHolder) {
                                ids.add(id);
                            }
                        }
                    } else {
                        failAll(takeRequests(requestsById.remove(id)));
                    }
                }
            } else {
                // A local image is decoded when the file exists; otherwise every request for the
                // id fails.
                ensureFilePath(request);
                File file = new File(request.filePath);
                if (file.exists()) {
                    dispatchRequest(request);
                } else {
                    HashSet<ImageRequest> out = takeRequests(requestsById.remove(id));
                    failAll(out);
                }
            }
        }
    }

    HashSet<ImageRequest> takeRequests(HashSet<ImageRequest> pendingRequests) {
        // Moves the pending requests into this thread's reusable set and empties the source under
        // the requestSetHolder lock. A null input gives an empty set. The next call on the same
        // thread clears the returned set again, so it must be used up first; the notify methods
        // clear it themselves.
        HashSet<ImageRequest> out = requestSetHolder.get();
        out.clear();
        synchronized (requestSetHolder) {
            if (pendingRequests != null) {
                out.addAll(pendingRequests);
                pendingRequests.clear();
            }
        }
        return out;
    }

    HashSet<Integer> takeIds(HashSet<Integer> idsIn) {
        // Copies the ids into this thread's reusable set under the idSetHolder lock; unlike
        // takeRequests it leaves the source set unchanged.
        HashSet<Integer> out = idSetHolder.get();
        out.clear();
        synchronized (idSetHolder) {
            if (idsIn != null) {
                out.addAll(idsIn);
            }
        }
        return out;
    }

    /**
     * 处理图片取消下载
     *
     * @param msg
     *            obj为ImageRequest
     */
    void handleCancelMessage(Message msg) {
        if (msg.obj instanceof ImageRequest) {
            ImageRequest request = (ImageRequest) msg.obj;
            int id = request.getId();
            boolean canceled = false;
            HashSet<ImageRequest> prevRequests = requestsById.get(id);
            if (prevRequests != null) {
                synchronized (requestSetHolder) {
                    // HashSet removal goes by equals and hashCode, so the request is removed from
                    // the set when an equal one is stored there.
                    prevRequests.remove(request);
                    // 如果去掉不同请求只在callback上有差异的请求, 再判断
                    if (request.callback != null) {
                        // 复制请求并去掉回调相关的值后，从当前prevRequests去除
                        ImageRequest cpyRequest = ImageRequest.copyOf(request);
                        // A copy with callback, useMainThread, placeholder and requested size
                        // cleared also matches a stored request that differs from this one only in
                        // those fields.
                        cpyRequest.callback = null;
                        if (cpyRequest.options != null) {
                            cpyRequest.options.useMainThread = false;
                            cpyRequest.options.placeholder = null;
                            cpyRequest.options.reqWidth = 0;
                            cpyRequest.options.reqHeight = 0;
                        }
                        prevRequests.remove(cpyRequest);
                    }
                    // The id is treated as canceled only when no requests remain for it.
                    canceled = prevRequests.size() == 0;
                }
            }
            // 如果没有剩余的请求, 删除请求id
            if (canceled) {
                // When the last request for an id goes, the id is also taken out of the key's
                // download group, and the download itself is canceled only when no other id still
                // waits on that key.
                requestsById.remove(id);
                HashSet<Integer> ids = requestIdsByPath.get(request.key);
                boolean canceledDownload = false;
                if (ids != null) {
                    synchronized (idSetHolder) {
                        if (ids.remove(id)) {
                            canceledDownload = ids.size() == 0;
                        }
                    }
                }
                if (canceledDownload) {
                    requestIdsByPath.remove(request.key);
                    getDownloader().cancel(request.url, null);
                }
            }
            // 在deferredRequests里删除
            synchronized (deferredRequests) {
                HashSet<ImageRequest> requests = deferredRequests.get(id);
                if (requests != null) {
                    requests.remove(request);
                    if (requests.size() == 0) {
                        deferredRequests.remove(id);
                    }
                }
            }
            // 通知request.callback.onImageCanceled
            cancelRequest(request);
        }
    }

    /**
     * 分发已存在本地文件的请求
     *
     * @param request
     *            待处理的请求对象
     */
    void dispatchRequest(ImageRequest request) {
        int id = request.getId();
        // Load mode 3 ends once the file exists: the id is dropped and the listener's onCancel is
        // called with the URL, without decoding.
        if (request.loadMode == 3) {
            requestsById.remove(id);
            if (request.listener != null) {
                request.listener.onCancel(request.url);
            }
        } else if (DisplayState.isEnabled()) {
            RequestRunnable requestRunnable = new RequestRunnable(this, request);
            getExecutor().execute(requestRunnable);
        } else {
            HashSet<ImageRequest> pendingRequests = requestsById.remove(id);
            HashSet<ImageRequest> out = takeRequests(pendingRequests);
            synchronized (deferredRequests) {
                addRequest(deferredRequests, id, request);
                addRequests(deferredRequests, id, out);
            }
        }
    }

    private void putCache(String key, int id, CacheEntry cacheEntry, Drawable drawable) {
        // Memory cache entries are keyed by id: the Drawable from this release on, the CacheEntry
        // before it. Each id is also recorded under its key in idsByPath.
        if (isIcsOrLater) {
            getDrawableCache().put(id, drawable);
        } else {
            getDecodedCache().put(id, cacheEntry);
        }
        synchronized (idsByPath) {
            HashSet<Integer> ids = idsByPath.get(key);
            if (ids == null) {
                ids = new HashSet<Integer>();
                idsByPath.put(key, ids);
            }
            ids.add(id);
        }
    }

    private static boolean isGifMime(String mime) {
        return "image/gif".equalsIgnoreCase(mime);
    }

    private static boolean isPngMime(String mime) {
        return "image/png".equalsIgnoreCase(mime);
    }

    /**
     * 从本地文件解码成Drawable
     *
     * @param request
     *            待处理的请求对象
     */
    void decodeRequest(ImageRequest request) {
        int id = request.getId();
        HashSet<ImageRequest> pendingRequests = requestsById.get(id);
        if (pendingRequests == null) {
            return;
        }
        // Image bounds and MIME type come from an inJustDecodeBounds decode and are cached per
        // file path. When no MIME type is reported, "unknown" is stored.
        ensureFilePath(request);
        ImageMeta meta = imageInfos.get(request.filePath);
        if (meta == null) {
            BitmapFactory.Options opts = BitmapUtils.createOptions();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(request.filePath, opts);
            meta = new ImageMeta(this);
            meta.mimeType = opts.outMimeType != null ? opts.outMimeType : "unknown";
            meta.height = opts.outHeight;
            meta.width = opts.outWidth;
            imageInfos.put(request.filePath, meta);
        }
        int sampleSize;
        // Options and bounds decide the sample size once per id; purgeStaleFiles clears the stored
        // values.
        Integer sampleSizeVal = sampleSizes.get(id);
        if (sampleSizeVal == null) {
            sampleSize = SampleSizeCalculator.calculateSampleSize(request.options, meta.width, meta.height);
            sampleSizes.put(id, sampleSize);
        } else {
            sampleSize = sampleSizeVal.intValue();
        }
        // A GIF is skipped only when options ask for it with skipGif; in every other case it is
        // decoded as a still bitmap.
        if (!isGifMime(meta.mimeType) || (request.options == null) || !request.options.skipGif) {
            BitmapFactory.Options opts = BitmapUtils.createOptions();
            // Without a preferred config, PNGs decode as ARGB_8888 to keep alpha and everything
            // else as RGB_565, which uses 2 bytes per pixel instead of 4.
            if ((request.options == null) || (request.options.preferredConfig == null)) {
                if (isPngMime(meta.mimeType)) {
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                } else {
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                }
            } else {
                opts.inPreferredConfig = request.options.preferredConfig;
            }
            // An unsampled ARGB_8888 image whose height-to-width ratio is above 2 or below 0.5 and
            // which has more pixels than the screen drops to RGB_565. Example: 1080x3000 on a
            // 1080x1920 screen has ratio 2.78 and 3,240,000 > 2,073,600 pixels.
            if ((sampleSize == 1) && (opts.inPreferredConfig == Bitmap.Config.ARGB_8888) && (((float) meta.height / meta.width) > 2 || ((float) meta.height / meta.width) < 0.5F) && meta.height * meta.width > TinBusinessService.screenWidth * TinBusinessService.screenHeight) {
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            if (opts.inPreferredConfig == Bitmap.Config.RGB_565) {
                opts.inDither = true;
            }
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inSampleSize = sampleSize;
            // A null bitmap from decodeFile makes deliverBitmap fail the pending requests instead
            // of caching anything.
            Bitmap bitmap = decodeFile(request.filePath, opts, false);
            deliverBitmap(bitmap, request, id, true);
        } else {
            if (false) {
                HashSet<ImageRequest> out = takeRequests(requestsById.remove(id));
                notifyLoaded(out, null, null);
            } else {
                requestsById.remove(id);
            }
        }
    }

    /**
     * 解码图片
     *
     * @param filePath
     *            文件路径
     * @param opts
     *            BitmapFactory.Options
     * @return 返回Bitmap对象
     */
    private Bitmap decodeFile(String filePath, BitmapFactory.Options opts, boolean withRetry) {
        // On OutOfMemoryError the decode is tried once more with inSampleSize doubled (2 becomes
        // 4), and the withRetry flag stops any further recursion. The doubling changes the
        // caller's opts object. Other errors give null.
        Bitmap bitmap = null;
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (!withRetry) {
                opts.inSampleSize *= 2;
                bitmap = decodeFile(filePath, opts, true);
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 解码后，包装成缓存项并通知请求
     *
     * @param bitmap
     * @param request
     * @param id
     * @param processExif
     */
    private void deliverBitmap(Bitmap bitmap, ImageRequest request, int id, boolean processExif) {
        // On success the ".lru" marker is refreshed, EXIF is applied and the bitmap is wrapped.
        // The Drawable is then either built by the drawableProcessor or is a plain
        // CachedBitmapDrawable. It is cached and delivered to every request pending for the id.
        if (bitmap != null) {
            writeLruMarker(request);
            bitmap = processExif ? BitmapUtils.processExif(bitmap, request.filePath) : bitmap;
            BitmapEntry entry = wrapBitmap(bitmap, request.options);
            int drawWidth = -1;
            int drawHeight = -1;
            if (request.options != null) {
                drawWidth = request.options.width;
                drawHeight = request.options.height;
            }
            if ((request.options != null) && (request.options.drawableProcessor != null)) {
                SizedDrawableBase sizedDrawable = new SizedDrawableBase(entry, drawWidth, drawHeight);
                Drawable drawable = request.options.drawableProcessor.process(sizedDrawable);
                Bitmap finalBitmap;
                CacheEntry cacheEntryToInsistant;
                // When the processor returns a CachedBitmapDrawable, its bitmap is cached as a
                // DrawableEntry, so a later cache hit before this release rebuilds it without
                // processing again. Otherwise the unprocessed entry is cached and loadDrawable
                // runs the processor again on a hit.
                if (drawable instanceof CachedBitmapDrawable) {
                    finalBitmap = ((CachedBitmapDrawable) drawable).getBitmap();
                    cacheEntryToInsistant = new DrawableEntry(finalBitmap);
                } else {
                    finalBitmap = entry.getBitmap();
                    cacheEntryToInsistant = entry;
                }
                putCache(request.key, id, cacheEntryToInsistant, drawable);
                // The id leaves requestsById before callbacks run, so a load requested from inside
                // a callback finds the new memory cache entry instead of joining this group.
                HashSet<ImageRequest> pendingRequests = requestsById.remove(id);
                HashSet<ImageRequest> out = takeRequests(pendingRequests);
                notifyLoaded(out, drawable, finalBitmap);
            } else {
                CachedBitmapDrawable drawable = new CachedBitmapDrawable(entry.getBitmap());

                putCache(request.key, id, entry, drawable);
                HashSet<ImageRequest> pendingRequests = requestsById.remove(id);
                HashSet<ImageRequest> out = takeRequests(pendingRequests);
                notifyLoaded(out, drawable, entry.getBitmap());
            }
        } else {
            // Failure is reported only when requests are still pending; a canceled id produces no
            // callback.
            HashSet<ImageRequest> pendingRequests = requestsById.remove(id);
            if (pendingRequests != null) {
                HashSet<ImageRequest> out = takeRequests(pendingRequests);
                failAll(out);
            }
        }
    }

    private BitmapEntry wrapBitmap(Bitmap bitmap, TinImageLoader.Options options) {
        // A processor that returns a new bitmap produces an entry that remembers the size before
        // processing. A null result, the same bitmap or a thrown error all keep the unprocessed
        // bitmap.
        BitmapEntry out = null;
        if (bitmap != null) {
            if ((options != null) && (options.bitmapProcessor != null)) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap processed = null;
                try {
                    processed = options.bitmapProcessor.apply(bitmap, true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if ((processed != null) && (processed != bitmap)) {
                    out = new BitmapEntry(processed);
                    out.getOriginalSize().width = width;
                    out.getOriginalSize().height = height;
                } else {
                    out = new BitmapEntry(bitmap);
                }
            } else {
                out = new BitmapEntry(bitmap);
            }
        }
        return out;
    }

    /**
     * Return application cache root directory;
     *
     * @param context
     *            application context
     * @return application cache directory string;
     */
    @Public
    public static String getCachePath(Context context) {
        // The default directory is chosen once, preferring the primary external storage;
        // handleLoadMessage may later replace it when it moves the cache.
        if (cacheDir == null) {
            synchronized (ImageLoader.class) {
                if (cacheDir == null) {
                    cacheDir = buildCachePath(context, "image", false, false);
                }
            }
        }
        return cacheDir;
    }

    /**
     * get cache path;
     *
     * @param context
     * @param path
     *            cache path;
     * @return application cache final directory;
     */
    @Public
    public static String getCachePath(Context context, String path) {
        // Builds a path on every call; as a side effect it rewrites the static cacheLimit,
        // usingExternalCache and storageRoot used by the default cache.
        return buildCachePath(context, path, false, false);
    }

    /**
     * 如果内存中有缓存则直接返回Drawable，如果没有则加入加载队列
     *
     * @param urlKey
     *            待下载的URL对象
     * @param callback
     *            下载完成时的回调接口
     * @param options
     *            选项
     */
    public Drawable loadDrawable(String urlKey, ImageLoadListener callback, TinImageLoader.Options options, byte loadMode, CacheListener listener) {
        Drawable drawable = null;
        // A null or empty key returns null and queues nothing.
        if ((urlKey != null) && (urlKey.length() != 0)) {
            ImageRequest request = ImageRequest.obtain();
            request.setKey(urlKey);
            request.options = options;
            request.loadMode = loadMode;
            request.callback = callback;
            request.reportProgress = (request.options == null) ? false : request.options.reportProgress;
            request.listener = listener;
            int id = request.getId();
            if (isIcsOrLater) {
                Drawable rawDrawable = getDrawableCache().get(id);
                if (rawDrawable != null) {
                    // A cached SizedBitmapDrawable is made visible again before it is returned.
                    if (rawDrawable instanceof SizedBitmapDrawable) {
                        ((SizedBitmapDrawable) rawDrawable).setVisible(true, true);
                    }
                    drawable = rawDrawable;
                    // 不进入请求队列, 需要手动回收
                    request.recycle();
                } else {
                    enqueueRequest(loadMode, request, id);
                }
            } else {
                // Before this release the Drawable is rebuilt from the cached entry type. A
                // GifEntry becomes a SizedDrawable, and an unknown entry type gives null yet still
                // counts as a hit, so the request is recycled and nothing is queued.
                CacheEntry cacheEntry = getDecodedCache().get(id);
                if (cacheEntry != null) {
                    boolean failed = false;
                    try {
                        if (cacheEntry instanceof DrawableEntry) {
                            drawable = new CachedBitmapDrawable(((DrawableEntry) cacheEntry).getBitmap());
                        } else {
                            if (cacheEntry instanceof BitmapEntry) {
                                if ((request.options != null) && (request.options.drawableProcessor != null)) {
                                    SizedDrawableBase sizedDrawable = new SizedDrawableBase((BitmapEntry) cacheEntry, request.options.width, request.options.height);
                                    drawable = request.options.drawableProcessor.process(sizedDrawable);
                                } else {
                                    drawable = new CachedBitmapDrawable(((BitmapEntry) cacheEntry).getBitmap());
                                }
                            } else {
                                drawable = cacheEntry instanceof GifEntry ? new SizedDrawable((GifEntry) cacheEntry) : null;
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        failed = true;
                    }

                    // An error while rebuilding is treated like a miss, and the request goes into
                    // the queue.
                    if (failed) {
                        enqueueRequest(loadMode, request, id);
                    } else {
                        // 不进入请求队列, 需要手动回收
                        request.recycle();
                    }
                } else {
                    enqueueRequest(loadMode, request, id);
                }
            }
        }
        return drawable;
    }

    private void enqueueRequest(byte loadMode, ImageRequest request, int id) {
        // 不进入请求队列, 需要手动回收
        if (loadMode == 0) {
            request.recycle();
        } else {
            // 保存 options 值的拷贝
            request.options = TinImageLoader.Options.copyOf(request.options);

            HashSet<ImageRequest> prevRequests = requestsById.get(id);
            // A non-empty group for the id absorbs the request, and an equal request already
            // queued causes this one to be recycled. An empty set left in the map counts as no
            // group, so startRequest replaces it and posts a new load.
            if (prevRequests != null) {
                boolean added = false;
                boolean emptySet = false;
                synchronized (requestSetHolder) {
                    if (prevRequests.size() > 0) {
                        added = prevRequests.add(request);
                    } else {
                        emptySet = true;
                        added = true;
                    }
                }
                if (!added) {
                    // 已经有一样的请求在排队了，不需要再继续加
                    request.recycle();
                }
                if (emptySet) {
                    startRequest(id, request);
                }
            } else {
                startRequest(id, request);
            }
        }
    }

    private void startRequest(int id, ImageRequest request) {
        // A new one-request set replaces any mapping for the id, and the request goes to the work
        // handler as a message with what set to 0.
        HashSet<ImageRequest> requests = new HashSet<ImageRequest>();
        requests.add(request);
        requestsById.put(id, requests);
        Message message = getWorkHandler().obtainMessage();
        message.obj = request;
        message.what = 0;
        getWorkHandler().sendMessage(message);
    }

    public static String buildCachePath(Context context, String path, boolean useInternal, boolean forceExternal) {
        // Every call resets the limit to the 40 MB internal value and turns external use off. It
        // then switches to external storage only when useInternal is false and the state is
        // "mounted", using the largest fstab mount point when forceExternal is set and otherwise
        // the primary external directory if a probe file can be written there.
        String root = "";
        findBestStorage();
        String state = Environment.getExternalStorageState();
        cacheLimit = internalCacheLimit;
        usingExternalCache = false;
        if (!useInternal && "mounted".equals(state)) {
            if (forceExternal && !TextUtils.isEmpty(bestStoragePath)) {
                storageRoot = bestStoragePath;
                root = storageRoot + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "cache";
                cacheLimit = externalCacheLimit;
                usingExternalCache = true;
            } else {
                if (Environment.getExternalStorageDirectory().canWrite() && isWritableDir(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                    root = storageRoot + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "cache";
                    cacheLimit = externalCacheLimit;
                    usingExternalCache = true;
                }
            }
        }
        // The fallback is the app's internal cache directory, with the data directory as the root
        // whose free space is measured.
        if (!usingExternalCache) {
            storageRoot = Environment.getDataDirectory().getAbsolutePath();
            root = context.getCacheDir().getAbsolutePath();
        }

        // The sub-path gets a leading and trailing separator ("image" becomes "/image/"), so the
        // result is like ".../Android/data/<package>/cache/image/". It always ends with a
        // separator, because callers append file names directly.
        if (!path.startsWith(File.separator)) {
            path = File.separator + path;
        }

        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        File root_dir = new File(root + path);
        if (!root_dir.exists()) {
            root_dir.mkdirs();
        }
        String ret = root_dir.getAbsolutePath();
        if (!ret.endsWith(File.separator)) {
            ret += File.separator;
        }
        return ret;
    }

    private static void findBestStorage() {
        // The fstab files are scanned again on each call. The writable mount point with the most
        // free bytes wins, and HashMap iteration order decides between equal values.
        synchronized (mountPoints) {
            mountPoints.clear();
            bestStoragePath = "";
            bestStorageAvailable = 0;
            parseFstab("/etc/vold.fstab");
            parseFstab("/etc/internal_sd.fstab");
            parseFstab("/etc/external_sd.fstab");
            for (String mountPoint : mountPoints.values()) {
                try {
                    File file = new File(mountPoint);
                    if (!file.exists() || !file.canWrite() || !isWritableDir(mountPoint)) {
                        continue;
                    }
                    StatFs stat = new StatFs(mountPoint);
                    // The block count and block size are multiplied as longs: 2,000,000 blocks of
                    // 4096 bytes is 8,192,000,000 bytes, more than an int can hold.
                    long avail = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
                    if ((avail > 0) && (bestStorageAvailable < avail)) {
                        bestStorageAvailable = avail;
                        bestStoragePath = mountPoint;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isWritableDir(String mountpath) {
        // Writability is tested by really creating a probe file named "qz" plus the thread id, so
        // threads probing at the same time use different files. The probe is deleted in every
        // case, and one that already exists is deleted first.
        boolean writable = false;
        long id = Thread.currentThread().getId();
        File test = new File(mountpath + "/qz" + id);
        try {
            if (test.exists()) {
                writable = test.delete() ? test.createNewFile() : false;
            } else {
                writable = test.createNewFile();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            test.delete();
        }
        return writable;
    }

    private static void parseFstab(String fstabPath) {
        File file = new File(fstabPath);
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    // Only lines starting with "dev_" are read. They are split on single spaces,
                    // field 1 becomes the key and field 2 the path, so "dev_mount sdcard
                    // /mnt/sdcard auto" maps "sdcard" to "/mnt/sdcard". Repeated spaces yield
                    // empty fields and shift the positions, and a key found again in a later file
                    // overwrites the earlier path.
                    if (line.startsWith("dev_")) {
                        String[] split = line.split(" ");
                        if (split.length >= 3) {
                            String path = split[2];
                            String dev = split[1];
                            File devFile = new File(path);
                            if (devFile.exists()) {
                                mountPoints.put(dev, path);
                            }
                        }
                    }
                }
                br.close();
                br = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    void cancelAll(HashSet<ImageRequest> requests) {
        // Notifies each request and then empties the set that was passed in.
        if ((requests != null) && (requests.size() > 0)) {
            for (ImageRequest request : requests) {
                cancelRequest(request);
            }
            requests.clear();
        }
    }

    private void cancelRequest(ImageRequest request) {
        // Calls the listener's onFinish and then onImageCanceled, posted to the main looper when
        // options ask for useMainThread.
        if (request.listener != null) {
            request.listener.onFinish(request.url);
        }
        if (request.callback != null) {
            if ((request.options == null) ? false : request.options.useMainThread) {
                mainHandler.post(new CancelNotifyTask(this, request));
            } else {
                request.callback.onImageCanceled(request.url, request.options);
            }
        }
    }

    void failAll(HashSet<ImageRequest> requests) {
        // For each request the listener's onStart is called and then onImageFailed, on the main
        // looper when useMainThread is set; the set is emptied afterwards.
        if ((requests != null) && (requests.size() > 0)) {
            for (ImageRequest request : requests) {
                if (request.listener != null) {
                    request.listener.onStart(request.url);
                }
                if (request.callback != null) {
                    if ((request.options == null) ? false : request.options.useMainThread) {
                        mainHandler.post(new FailNotifyTask(this, request));
                    } else {
                        request.callback.onImageFailed(request.url, request.options);
                    }
                }
            }
            requests.clear();
        }
    }

    private void notifyLoaded(HashSet<ImageRequest> requests, Drawable drawable, Bitmap mask) {
        // For each request the listener's onCancel is called and then onImageLoaded with the
        // shared Drawable, on the main looper when useMainThread is set; the set is emptied
        // afterwards.
        if ((requests != null) && (requests.size() > 0)) {
            for (ImageRequest request : requests) {
                if (request.listener != null) {
                    request.listener.onCancel(request.url);
                }
                if (request.callback != null) {
                    if ((request.options == null) ? false : request.options.useMainThread) {
                        mainHandler.post(new LoadedNotifyTask(this, request, drawable));
                    } else {
                        request.callback.onImageLoaded(request.url, drawable, request.options);
                    }
                }
            }
            requests.clear();
        }
    }

    void notifyProgress(HashSet<ImageRequest> requests, long total, float progress) {
        // Only requests with reportProgress set are notified, but the set passed in is emptied in
        // every case, so callers should hand over a copy such as one from takeRequests.
        if ((requests != null) && (requests.size() > 0)) {
            for (ImageRequest request : requests) {
                if (request.reportProgress) {
                    if (request.listener != null) {
                        request.listener.onProgress(request.url, total, progress);
                    }
                    if (request.callback != null) {
                        if ((request.options == null) ? false : request.options.useMainThread) {
                            mainHandler.post(new ProgressNotifyTask(this, request, progress));
                        } else {
                            request.callback.onImageProgress(request.url, progress, request.options);
                        }
                    }
                }
            }
            requests.clear();
        }
    }

    private void registerMediaReceiver() {
        // The file data scheme is needed because media mount and removal broadcasts carry a file
        // URI, so a filter without a scheme would not match them.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        iFilter.addDataScheme("file");
        appContext.registerReceiver(mediaReceiver, iFilter);
        receiverRegistered = true;
    }

    void writeLruMarker(ImageRequest request) {
        if ((request != null) && request.remote) {
            ensureFilePath(request);
            String lruFilePath = request.filePath + ".lru";
            File file = new File(lruFilePath);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            lruTimestamps.put(file.getName(), (int) (file.lastModified() / 1000L));
        }
    }

    /**
     * 更新缓存文件表,清除多余文件
     */
    final void trimDiskCache() {
        int bytes = 0;
        // Runs only in the main process. The folder is rescanned when it has never been scanned or
        // when the byte total has reached the limit, and sizes stored in fileSizeById are reused
        // during the rescan.
        if (showStorageWarning) {
            if (!cacheScanned || (cacheBytes >= cacheLimit)) {
                ConcurrentHashMap<String, File> files = new ConcurrentHashMap<String, File>();
                try {
                    String cachePath = getCachePath(appContext);
                    File file = new File(cachePath);
                    if (file.exists() && file.isDirectory()) {
                        File[] fs = file.listFiles(cacheFileFilter);
                        if ((fs != null) && (fs.length > 0)) {
                            for (int i = 0; i < fs.length; i++) {
                                String path = fs[i].getName();
                                int id = parseFileId(path);
                                Integer size = fileSizeById.get(id);
                                if (size == null) {
                                    size = (int) fs[i].length();
                                    fileSizeById.put(id, size);
                                }
                                bytes += size.intValue();
                                files.put(path, fs[i]);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                cacheBytes = bytes;
                cachedFiles = files;
                cacheScanned = true;
                // Eviction brings the total down to 80% of the limit, e.g. 0.8 * 209,715,200 =
                // 167,772,160 bytes for the external limit.
                if (cacheBytes >= cacheLimit) {
                    boolean isAbility = Build.MODEL.toLowerCase().contains("vivo");
                    try {
                        long targetBytes = (long) (0.8F * (float) cacheLimit);
                        String path = getCachePath(appContext);
                        File[] fs = new File(path).listFiles(lruFileFilter);
                        if ((fs != null) && (fs.length > 0)) {
                            ArrayList<File> all = new ArrayList<File>(fs.length);
                            for (int i = 0; i < fs.length; i++) {
                                all.add(fs[i]);
                            }
                            Collections.sort(all, lruFileComparator);
                            int off = ".lru".length();
                            // Walks the markers sorted by lruFileComparator from the last one.
                            // Each marker is deleted even when its data file is gone, and the loop
                            // stops as soon as the total falls below the target.
                            for (int i = all.size() - 1, dummy = 0; i >= 0; --i) {
                                File lru = all.get(i);
                                lru.delete();
                                path = lru.getAbsolutePath();
                                path = path.substring(0, path.length() - off);
                                File dataFile = new File(path);

                                if (dataFile.exists()) {
                                    String name = dataFile.getName();
                                    Integer size = fileSizeById.remove(parseFileId(name));
                                    if (size == null) {
                                        size = (int) dataFile.length();
                                    }
                                    cachedFiles.remove(name);
                                    cacheBytes -= size.intValue();
                                    dataFile.delete();

                                    // On device models matched by the Build.MODEL check, the loop
                                    // pauses 100 ms after every 20 deleted data files.
                                    if (isAbility) {
                                        // vivo 机型上每删除20个文件暂停100ms
                                        dummy++;
                                        if (dummy % 20 == 0) {
                                            try {
                                                Thread.sleep(100);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                                if (cacheBytes < targetBytes) {
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void purgeStaleFiles() {
        // Resets all in-memory disk bookkeeping first. It then deletes each file in the cache
        // folder unless the String.hashCode of its full path, with ".lru" cut off, is in
        // activeKeys, or that path equals excludedPath.
        cacheBytes = 0;
        cachedFiles.clear();
        fileSizeById.clear();
        lruTimestamps.clear();
        imageInfos.clear();
        sampleSizes.clear();
        rebuildActiveKeys();
        File[] files;
        String path = getCachePath(appContext);
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            files = file.listFiles();
            if (files != null && (files.length > 0)) {
                for (int i = 0; i < files.length; i++) {
                    String filename = files[i].getPath();
                    if (filename.contains(".lru")) {
                        filename = filename.substring(0, filename.lastIndexOf(".lru"));
                    }
                    int id = filename.hashCode();
                    if ((activeKeys.indexOfKey(id) < 0) && !filename.equals(excludedPath)) {
                        // only clear unused files according to current setting
                        files[i].delete();
                    }
                }
            }
        }
    }

    private void rebuildActiveKeys() {
        // activeKeys is rebuilt only while keysDirty is set and the flag is cleared afterwards, so
        // later changes to keyIndex need the flag set again to take effect here.
        if (keysDirty) {
            activeKeys.clear();
            for (int i = 0, size = keyIndex.size(); i < size; i++) {
                int id = keyIndex.keyAt(i);
                SerializableSparseArray<Object> keys = keyIndex.get(id);
                for (int j = 0, keySize = keys.size(); j < keySize; j++) {
                    activeKeys.put(keys.keyAt(j), null);
                }
            }
            keysDirty = false;
        }
    }

    public void cancelLoad(String url, TinImageLoader.Options options) {
        // Removes the key's download group, the memory cache entry and the pending requests for
        // the id without any callback. The download itself is not canceled here.
        ImageRequest request = ImageRequest.obtain();
        request.setKey(url);
        request.options = options;
        int id = request.getId();
        if (request.key != null) {
            requestIdsByPath.remove(request.key);
        }
        if (isIcsOrLater) {
            getDrawableCache().remove(id);
        } else {
            getDecodedCache().remove(id);
        }

        requestsById.remove(id);
        request.recycle();
    }

    public void loadAsync(String url, ImageLoadListener callback, TinImageLoader.Options options) {
        // Posts a message with what set to 1 straight to the work handler, with no memory cache
        // lookup and no grouping in requestsById, unlike loadDrawable.
        if ((url != null) && (url.length() != 0)) {
            ImageRequest request = ImageRequest.obtain();
            request.setKey(url);
            request.callback = callback;
            request.options = options;
            request.getId();
            Message message = getWorkHandler().obtainMessage();
            message.what = 1;
            message.obj = request;
            getWorkHandler().sendMessage(message);
        }
    }

    public File getCachedFile(String key, TinImageLoader.Options options) {
        File result = null;
        // Only URL keys are looked up. A file missing from cachedFiles is searched on disk under
        // options.cachePath, or under the default folder only before the first scan; after a scan,
        // cachedFiles decides and a miss returns null. A file found on disk is added and its
        // length counted into cacheBytes.
        if (UrlUtils.isUrl(key)) {
            String filename = toCacheKey(ImageRequest.makeKey(key, true), true);
            File file = cachedFiles.get(filename);
            if (file == null) {
                String cachePath;
                if ((options != null) && (options.cachePath != null) && (options.cachePath.length() > 0)) {
                    cachePath = options.cachePath;
                } else {
                    if (!cacheScanned) {
                        cachePath = getCachePath(appContext);
                    } else {
                        return null;
                    }
                }
                cachePath += filename;
                file = new File(cachePath);
                if (file.exists()) {
                    cachedFiles.put(filename, file);
                    cacheBytes += file.length();
                } else {
                    file = null;
                }
            }
            result = file;
        }
        return result;
    }

    private void addRequest(Map<Integer, HashSet<ImageRequest>> map, int id, ImageRequest request) {
        // Creates the set for the id on first use; null map or request is ignored.
        if ((map != null) && (request != null)) {
            HashSet<ImageRequest> out = map.get(id);
            if (out == null) {
                out = new HashSet<ImageRequest>();
                map.put(id, out);
            }
            out.add(request);
        }
    }

    private void addRequests(Map<Integer, HashSet<ImageRequest>> map, int id, HashSet<ImageRequest> request) {
        // Same as addRequest but merges a whole set of requests.
        if ((map != null) && (request != null)) {
            HashSet<ImageRequest> out = map.get(id);
            if (out == null) {
                out = new HashSet<ImageRequest>();
                map.put(id, out);
            }
            out.addAll(request);
        }
    }

    private boolean isLowStorage() {
        // Less than 5 MiB (5,242,880 bytes) free on storageRoot counts as low; a StatFs failure
        // reports not low.
        boolean lowStorage = false;
        try {
            StatFs fs = new StatFs(storageRoot);
            long avail = (long) fs.getAvailableBlocks() * (long) fs.getBlockSize();
            lowStorage = avail < 5L * 1024L * 1024L;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lowStorage;
    }

    static int parseFileId(String filename) {
        // A name that is not a plain decimal int maps to 0, so every such name shares the
        // fileSizeById entry with key 0.
        int out = 0;
        try {
            out = Integer.parseInt(filename);
        } catch (NumberFormatException e) {
        }
        return out;
    }

    void ensureFilePath(ImageRequest request) {
        // The path is filled only once. The cache folder plus the hashed key is used for remote
        // images, so options.cachePath must end with a separator, and the stripped key is used for
        // local files. A later cacheDir change does not update it, which is why handleLoadMessage
        // assigns request.filePath itself.
        if (request.filePath == null || request.filePath.length() == 0) {
            if (request.remote) {
                String basePath;
                if ((request.options != null) && (request.options.cachePath != null) && (request.options.cachePath.length() > 0)) {
                    basePath = request.options.cachePath;
                } else {
                    basePath = getCachePath(appContext);
                }
                request.filePath = basePath + toCacheKey(request.key, true);
            } else {
                request.filePath = toCacheKey(request.key, false);
            }
        }
    }
}
