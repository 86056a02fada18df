/*
 * Receives downloader events for image URLs and routes each one back to the ImageLoader requests
 * waiting on that URL. Every event normalizes the URL and looks up its set of request ids in
 * requestIdsByPath, then passes that set through takeIds. Each id maps through requestsById to a
 * set of pending ImageRequests. Success and progress copy those requests into the per-thread set
 * from requestSetHolder, while failure and cancellation remove the id entries and hand the
 * requests to failAll or cancelAll. Success, failure and cancellation remove the URL entry;
 * progress only reads it, so it can fire many times.
 */
package com.tencent.mv.media.image;

import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.utils.FileUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

class CacheDownloadCallback implements DownloadListener
{
    final ImageLoader cache;

    CacheDownloadCallback(ImageLoader imageLoader)
    {
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result)
    {
        // The entry is removed, so no later event for this URL finds these ids. The lookup only
        // matches ids stored under the same normalized form of the URL.
        HashSet idSet = (HashSet)cache.requestIdsByPath.remove(ImageRequest.normalizeUrl(url, false));
        // The removed set may be null when nothing was registered for the URL; a null or empty
        // result from takeIds ends handling.
        HashSet ids = cache.takeIds(idSet);
        if ((ids != null) && (ids.size() > 0))
        {
            // The per-thread set is reused for every id and cleared at the start of each pass, so
            // requests from one id do not carry over to the next.
            HashSet requests = (HashSet)cache.requestSetHolder.get();
            for (Integer id : (HashSet<Integer>)ids)
            {
                requests.clear();
                HashSet pending = (HashSet)cache.requestsById.get(id.intValue());
                if (pending != null)
                {
                    synchronized (cache.requestSetHolder)
                    {
                        requests.addAll(pending);
                    }
                }
                // Only the first request the set's iterator yields is handled for each id, and
                // HashSet gives no fixed order. The set is then cleared.
                if ((requests != null) && (requests.size() > 0))
                {
                    ImageRequest request = null;
                    Iterator iterator = requests.iterator();
                    if (iterator.hasNext())
                        request = (ImageRequest)iterator.next();
                    requests.clear();
                    if (request != null)
                    {
                        // Called before request.filePath is read to build the File.
                        cache.ensureFilePath(request);
                        File file = new File(request.filePath);
                        if (file.exists())
                        {
                            // When the file already exists at the request's path, the loader
                            // records it. It writes the LRU marker, stores the file in cachedFiles
                            // by name, adds its length to cacheBytes and puts the size into
                            // fileSizeById under the id parsed from the name. The request is then
                            // dispatched and the loop moves to the next id.
                            cache.writeLruMarker(request);
                            String name = file.getName();
                            int fileSize = (int)file.length();
                            cache.cachedFiles.put(name, file);
                            cache.cacheBytes += (long)fileSize;
                            ImageLoader.fileSizeById.put(ImageLoader.parseFileId(name), fileSize);
                            cache.dispatchRequest(request);
                            continue;
                        }
                        // the downloaded file is copied into the cache directory unless it lives under /data
                        if (!request.filePath.startsWith("/data"))
                        {
                            // For a path outside /data, the cache directory is rebuilt and the
                            // request is pointed at a file named by the URL's cache key inside it.
                            // The downloaded file at result.getPath() is copied there, and only
                            // when that copy succeeds is the file registered and the request
                            // dispatched.
                            ImageLoader.cacheDir = ImageLoader.buildCachePath(cache.appContext, "image", true, false);
                            request.filePath = ImageLoader.getCachePath(cache.appContext) + cache.toCacheKey(request.url, true);
                            File cacheFile = new File(request.filePath);
                            if (FileUtils.copy(new File(result.getPath()), cacheFile))
                            {
                                String name = cacheFile.getName();
                                int fileSize = (int)cacheFile.length();
                                cache.cachedFiles.put(name, cacheFile);
                                cache.cacheBytes += (long)fileSize;
                                ImageLoader.fileSizeById.put(ImageLoader.parseFileId(name), fileSize);
                                cache.dispatchRequest(request);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress)
    {
        // Progress uses get rather than remove, so the URL keeps its ids for later progress events
        // and for the final success, failure or cancel event.
        HashSet idSet = (HashSet)cache.requestIdsByPath.get(ImageRequest.normalizeUrl(url, false));
        HashSet ids = cache.takeIds(idSet);
        if ((ids != null) && (ids.size() > 0))
        {
            HashSet requests = (HashSet)cache.requestSetHolder.get();
            // Unlike the success path, the set is cleared only once here, before the loop. It
            // therefore builds up across ids, and each notifyProgress call receives every request
            // gathered so far.
            requests.clear();
            for (Integer id : (HashSet<Integer>)ids)
            {
                HashSet pending = (HashSet)cache.requestsById.get(id.intValue());
                if (pending != null)
                {
                    synchronized (cache.requestSetHolder)
                    {
                        requests.addAll(pending);
                    }
                }
                cache.notifyProgress(requests, totalSize, progress);
            }
        }
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result)
    {
        // Both the URL entry and each id's request set are removed, so no later event reaches
        // these requests. takeRequests receives the removed set, which is null when the id has no
        // entry.
        HashSet idSet = (HashSet)cache.requestIdsByPath.remove(ImageRequest.normalizeUrl(url, false));
        HashSet ids = cache.takeIds(idSet);
        if ((ids != null) && (ids.size() > 0))
        {
            for (Integer id : (HashSet<Integer>)ids)
            {
                int i = id;
                HashSet pending = (HashSet)cache.requestsById.remove(Integer.valueOf(i));
                HashSet requests = cache.takeRequests(pending);
                cache.failAll(requests);
            }
        }
    }

    @Override
    public void onDownloadCanceled(String url)
    {
        // Same steps as the failure path, except the collected requests go to cancelAll.
        HashSet idSet = (HashSet)cache.requestIdsByPath.remove(ImageRequest.normalizeUrl(url, false));
        HashSet ids = cache.takeIds(idSet);
        if ((ids != null) && (ids.size() > 0))
        {
            for (Integer id : (HashSet<Integer>)ids)
            {
                int i = id;
                HashSet pending = (HashSet)cache.requestsById.remove(Integer.valueOf(i));
                HashSet requests = cache.takeRequests(pending);
                cache.cancelAll(requests);
            }
        }
    }
}
