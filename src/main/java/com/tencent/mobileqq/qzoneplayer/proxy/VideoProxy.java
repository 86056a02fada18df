package com.tencent.mobileqq.qzoneplayer.proxy;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.util.HttpRequestParser;
import com.tencent.mobileqq.qzoneplayer.util.ProxyUtils;
import com.tencent.mobileqq.qzoneplayer.util.ThreadPool;
import com.tencent.mobileqq.qzoneplayer.cache.CacheDataSource;
import com.tencent.mobileqq.qzoneplayer.cache.CacheSizeLimiter;
import com.tencent.mobileqq.qzoneplayer.cache.CacheStore;
import com.tencent.mobileqq.qzoneplayer.cache.DiskCache;
import com.tencent.mobileqq.qzoneplayer.cache.ProxyCache;
import com.tencent.mobileqq.qzoneplayer.cache.ProxyRequest;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.DataSpec;
import com.tencent.mobileqq.qzoneplayer.datasource.FileDataSource;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * All live requests are tracked in proxyCache from processSocket until writeResponse finishes, so
 * cancellation and preload lookups see only requests still streaming.
 */
public class VideoProxy {

    // 请求优先级
    private static final int PRIORITY_USE_DEFAULT = -1;
    /**
     * Passed to proxyCache.getRequests when looking for other requests that may be cancelled.
     */
    private static final int PRIORITY_PRELOAD = 10;
    /**
     * Appended by getProxyUrl to every rewritten URL; only requests with this priority set an
     * errorCode in writeResponse.
     */
    private static final int PRIORITY_MEDIAPLAYER = 90;

    /**
     * Bound to the loopback address only, so the proxy port cannot be reached from other hosts.
     */
    private ServerSocket serverSocket;
    /**
     * Stays null when no cache directory is configured; isCached and getCachedLength then return
     * false and 0.
     */
    private final CacheStore cache;
    /**
     * Once shut down, getProxyUrl stops rewriting URLs and returns them unchanged.
     */
    private final ExecutorService executor;
    private final ProxyCache proxyCache;
    /**
     * Set from the bound socket, because findAvailablePort's choice is what getProxyUrl must
     * embed.
     */
    private int port;
    /**
     * Read in writeResponse's generic error branch to pick the shutdown error code over the
     * unknown-error code.
     */
    private volatile boolean shutdown = false;
    private Map<String, Object> attributes = new ConcurrentHashMap<>();

    private long firstByteTime = 0;    //首包耗时的计时起点，0表示不统计

    private Map<String, Object> properties = new HashMap<>();
    private Thread connectionWaitThread;
    /**
     * Keyed by generateKey(id); writeResponse looks a listener up by request.getKey() to deliver
     * HTTP and missing-file errors.
     */
    private Map<String, RequestListener> listeners = Collections.synchronizedMap(new HashMap<String, RequestListener>());
    /**
     * Read once at the start of each writeResponse, so a policy registered later does not affect a
     * response already streaming.
     */
    private ConcurrentHashMap<String, RetryPolicy> retryPolicies = new ConcurrentHashMap<>(8, 0.75f, 2);

    public VideoProxy() {
        // An empty cache directory leaves cache null, and the default data source factory then
        // receives a null cache.
        String root = PlayerConfig.getInstance().getCacheDir();
        if (TextUtils.isEmpty(root)) {
            cache = null;
        } else {
            cache = new DiskCache(new File(root), new CacheSizeLimiter(PlayerConfig.getInstance().getMaxCacheSize()));
        }
        proxyCache = new ProxyCache();
        // Core and max sizes come from config; runAcceptLoop later raises the core size as load
        // grows.
        executor = new ThreadPool(PlayerConfig.getInstance().getCorePoolSize(), PlayerConfig.getInstance().getMaxPoolSize(), 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        try {
            InetAddress inetAddress = InetAddress.getByName("127.0.0.1");
            // The backlog equals the max pool size, so the number of pending connections matches
            // the number of threads that can serve them.
            serverSocket = new ServerSocket(ProxyUtils.findAvailablePort(5), PlayerConfig.getInstance().getMaxPoolSize(), inetAddress);
            port = serverSocket.getLocalPort();
            final CountDownLatch startSignal = new CountDownLatch(1);
            connectionWaitThread = new Thread(new ConnectionWaiter(this, startSignal), "video_proxy_wait_for_connection_thread");
            connectionWaitThread.start();
            // Blocks the constructor until the latch handed to ConnectionWaiter is counted down.
            startSignal.await();
            ProxyUtils.log(3, "VideoProxy", "proxy start success");
        } catch (IllegalStateException e) {
            // Each failure branch shuts the executor down, so getProxyUrl falls back to the
            // original URL instead of pointing at a dead port.
            executor.shutdown();
            ProxyUtils.log(6, "VideoProxy", "proxy start failed " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            executor.shutdown();
            ProxyUtils.log(6, "VideoProxy", "proxy start failed " + e.toString());
            e.printStackTrace();
        } catch (InterruptedException e) {
            executor.shutdown();
            ProxyUtils.log(6, "VideoProxy", "proxy start failed " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 获取代理url
     * @param url 原始url
     * @return 代理后的url
     */
    public String getProxyUrl(String url) {
        if (PlayerConfig.getInstance().isProxyEnabled() && URLUtil.isHttpUrl(url)) {
            String encodeUrlStr = "";
            try {
                encodeUrlStr = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ProxyUtils.log(6, "VideoProxy", "invalid url " + e.toString());
                e.printStackTrace();
            }

            // An empty encoding, from failure or empty input, also leaves the URL as given.
            if (TextUtils.isEmpty(encodeUrlStr)) {
                ProxyUtils.log(6, "VideoProxy", "url is empty " + encodeUrlStr);
            } else if (!executor.isShutdown()) {
                url = "http://127.0.0.1:" + port + "/?v=" + encodeUrlStr + "&p=" + PRIORITY_MEDIAPLAYER;
            }
        }
        return url;
    }

    /**
     * 处理代理请求&respone
     * @param socket 代理socket
     * @param request ProxyRequest
     */
    void processSocket(Socket socket, ProxyRequest request) {
        // Reads one HTTP request from the player socket, fills the shared ProxyRequest and then
        // streams the response on this same thread.
        ProxyUtils.log(4, "VideoProxy", "process socket");
        try {
            InputStream inputStream = socket.getInputStream();
            if (inputStream == null) {
                ProxyUtils.log(6, "VideoProxy", "socket inputstream is null");
                return;
            }
            HttpRequestParser requestParser = new HttpRequestParser(inputStream);

            String httpProtocal = requestParser.getProtocol();    //http协议
            String sourceUrl = requestParser.getParameter("v");  //原始请求url
            String priority = requestParser.getParameter("p");   //请求优先级
            getProxyUrl(sourceUrl);

            // Without a "v" parameter there is nothing to fetch, so the socket is left to the
            // caller.
            if (sourceUrl == null) {
                ProxyUtils.log(6, "VideoProxy", "invalid request detected, sourceUrl is null");
                return;
            } else {
                ProxyUtils.log(4, "VideoProxy", "sourceUrl=" + sourceUrl);
            }

            String requestHeader = requestParser.getHeaders();
            ProxyUtils.log(4, "VideoProxy", "mediaplayer request header:\n" + requestHeader);

            OutputStream out = socket.getOutputStream();
            if (out == null) {
                ProxyUtils.log(6, "VideoProxy", "socket outputstream is null");
                return;
            }

            // Index 0 is the range start and index 1 the end; writeResponse treats a start of -1
            // as 0 and an end of -1 or -2 as open-ended.
            long[] range = HttpRequestParser.parseRange(requestHeader);

            request.setProtocol(httpProtocal);
            request.setSourceUrl(sourceUrl);
            request.setRangeStart(range[0]);
            request.setRangeEnd(range[1]);
            // Matching uses contains and tests 90 before 10, so "90" or "190" give the player
            // priority, "10" gives preload, and anything else falls back to the default.
            if (TextUtils.isEmpty(priority)) {
                request.setPriority(PRIORITY_USE_DEFAULT);
            } else if (priority.contains(String.valueOf(PRIORITY_MEDIAPLAYER))) {
                request.setPriority(PRIORITY_MEDIAPLAYER);
            } else if (priority.contains(String.valueOf(PRIORITY_PRELOAD))) {
                request.setPriority(PRIORITY_PRELOAD);
            } else {
                request.setPriority(PRIORITY_USE_DEFAULT);
            }

            // Runs before addRequest and excludes this request's key, so the new request is never
            // cancelled by itself.
            cancelPreloadRequests(request.getKey());

            proxyCache.addRequest(sourceUrl, request);

            writeResponse(socket, sourceUrl, out, request);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the given list down to requests that report isCancelable(), keeping their order.
     */
    private ArrayList<ProxyRequest> selectCancellable(ArrayList<ProxyRequest> requests) {
        ArrayList<ProxyRequest> cancelable = new ArrayList<>();
        for (ProxyRequest ir : requests) {
            if (ir.isCancelable()) {
                cancelable.add(ir);
            }
        }

        return cancelable;
    }

    /**
     * Cancels other cancellable requests so their bandwidth is freed for the incoming request,
     * waiting a bounded time for them to finish.
     */
    private void cancelPreloadRequests(String excludeId) {
        ArrayList<ProxyRequest> preloadRequests = selectCancellable(findActiveRequests(excludeId));
        if (0 < preloadRequests.size()) {
            // The latch is sized to the number of cancellations and passed, through the listener,
            // to each cancel call.
            CountDownLatch cancelLatch = new CountDownLatch(preloadRequests.size());
            ProxyUtils.log(5, "VideoProxy", "start auto cancel preload requests, request count " + cancelLatch.getCount());
            PreloadCancelListener listener = new PreloadCancelListener(this, cancelLatch);
            for (ProxyRequest r : preloadRequests) {
                r.cancel(listener);
            }

            // The wait is capped at 2000 ms; after it, active requests are listed again only to
            // log whether all of them stopped.
            long timeout = 2 * 1000;
            try {
                cancelLatch.await(timeout, TimeUnit.MILLISECONDS);
                if (0 == findActiveRequests(excludeId).size()) {
                    ProxyUtils.log(5, "VideoProxy", "auto cancel preload requests success");
                } else {
                    ProxyUtils.log(5, "VideoProxy", "auto cancel preload requests timeout, max wait time is " + timeout + " seconds");
                }
            } catch (InterruptedException e) {
                ProxyUtils.log(5, "VideoProxy", "auto cancel preload requests interrupted " + e.toString());
            }
        }
    }

    /**
     * 返回response
     * @param socket mediaplayer socket
     * @param sourceUrl 原始下载地址
     * @param outputStream OutputStream，向mediaplayer socket写数据
     * @param request ProxyRequest
     */
    private void writeResponse(Socket socket, String sourceUrl, OutputStream outputStream, ProxyRequest request) {
        // Called only from processSocket after the request is registered in proxyCache; on every
        // path it marks the request completed.
        long end = request.getRangeEnd();
        long start = request.getRangeStart();
        String userTag = request.getKey();
        DataSource dataSource = null;
        DataSourceFactory dataSourceFactory = PlayerConfig.getInstance().getDataSourceFactory();
        // May be null; it is used only when no DataSourceFactory is configured and the default one
        // is built.
        RetryPolicy retryPolicy = retryPolicies.get(userTag);

        if (null == dataSourceFactory) {
            dataSourceFactory = new DefaultDataSourceFactory(cache, retryPolicy);
        }

        dataSource = dataSourceFactory.createDataSource(sourceUrl);
        // With no data source the socket is closed and the request is untracked and completed
        // without any response.
        if (dataSource == null) {
            ProxyUtils.log(6, "VideoProxy", "DataSource is null!!!");
            try {
                socket.close();
            } catch (IOException ignored) {

            }
            proxyCache.removeRequest(request);
            request.setCompleted(true);
            return;
        }

        byte[] buffer = new byte[8 * 1024];
        int readBytes;
        ProxyStatus status = ProxyStatus.OK;
        String msg = "";
        long realLen = 0;
        long errorCode = 0;
        long subErrorCode = 0;
        boolean interrupted = false;

        // 结束位置为-1或-2时不限长度
        if (end != -1 && end != -2) {
            realLen = end - start + 1;
        } else {
            realLen = -1;
        }

        // A start of -1 means the request had no range start, so reading begins at byte 0.
        DataSpec dataSpec = new DataSpec(Uri.parse(sourceUrl),
                start == -1 ? 0 : start,
                start == -1 ? 0 : start,
                realLen, userTag, 0);
        long totalLength = 0;
        long timestamp = System.currentTimeMillis();

        BufferedOutputStream out = new BufferedOutputStream(outputStream);

        try {
            //运行线程无中断&&未被取消&&网络数据无错误，则循环发送数据至mediaplayer
            long firstByteTime = 0;
            // First-byte time is measured only for requests starting at the beginning of the file,
            // not for seeks.
            if (start == 0 || start == -1) {
                firstByteTime = System.currentTimeMillis();
            }
            dataSource.open(dataSpec);
            totalLength = dataSource.getTotalLength();

            ProxyUtils.log(3, "VideoProxy", "totalLength=" + totalLength);

            // Headers are built from the requested range and the total length that open() reports,
            // so open must come first.
            String responseHeaders = HttpRequestParser.buildResponseHeaders(start, end, totalLength, dataSource.getContentType().toString());

            ProxyUtils.log(3, "VideoProxy", "send response headers: \n" + responseHeaders);
            // Headers are flushed before any body bytes, so the player gets the status even if
            // reading later fails.
            out.write(responseHeaders.getBytes("UTF-8"));
            out.flush();
            if (dataSource instanceof CacheDataSource) {
                if (!((CacheDataSource) dataSource).isCacheHit()
                        && PlayerConfig.getInstance().getReporter() != null) {
                    PlayerConfig.getInstance().getReporter().reportCacheMissed(request.getSourceUrl());
                }
            }


            int bytesRead = 0;
            while (true) {
                interrupted = Thread.interrupted();
                // Checks run in order: thread interrupt, cancellation, then a read of up to 8 KB;
                // shouldStop is tested after the read, so a chunk already read is dropped when it
                // is true.
                if ((interrupted) || (request.isCancelled() || (-1 == (readBytes = dataSource.read(buffer, 0, buffer.length)) || request.shouldStop()))) {
                    break;
                }

                // Reported once per response, because the start time is cleared after the first
                // chunk is written.
                if (0 != firstByteTime && PlayerConfig.getInstance().getReporter() != null) {
                    PlayerConfig.getInstance().getReporter().reportFirstResponse(request.getSourceUrl(), System.currentTimeMillis() - firstByteTime);
                    firstByteTime = 0;
                }

                out.write(buffer, 0, readBytes);
                bytesRead += readBytes;

            }

            if (interrupted) {
                // Records state 256 on the request, the same value the InterruptedIOException
                // branch sets.
                request.setState(256);
                ProxyUtils.log(4, "VideoProxy", request + " is interrupted");
            }

            // notifyCancelled runs after the loop ends so cancel listeners learn that the stream
            // has stopped.
            if (request.isCancelled()) {
                request.notifyCancelled();
            }
            out.flush();
            out.close();
        } catch (IOException e) {
            if (e instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException tmpException = (HttpDataSource.InvalidResponseCodeException) e;
                RequestListener requestListener = listeners.get(userTag);
                long costTime = System.currentTimeMillis() - timestamp;
                if (null != requestListener) {
                    // The listener is told about every HTTP error, while only player requests
                    // other than 403 get an error code.
                    requestListener.onError(sourceUrl, tmpException.responseCode, null == tmpException.headerFields ? "" : tmpException.headerFields.toString(), tmpException.headerFields, (int) costTime);
                }

                if (request.getPriority() == PRIORITY_MEDIAPLAYER && tmpException.responseCode != 403) {
                    // The response code is folded into the error code, so a 404 gives -1000404;
                    // the sub-code comes from the "error" response header.
                    errorCode = -1000000 - tmpException.responseCode;
                    subErrorCode = parseErrorCode(tmpException.headerFields);
                    msg = null == tmpException.headerFields ? "" : tmpException.headerFields.toString();
                }

            } else if (dataSource instanceof FileDataSource && e instanceof FileDataSource.FileDataSourceException) {
                RequestListener requestListener = listeners.get(userTag);
                long costTime = System.currentTimeMillis() - timestamp;
                if (requestListener != null) {
                    requestListener.onError(sourceUrl, 1404, "文件不存在", null, (int) costTime);
                }
                if (request.getPriority() == PRIORITY_MEDIAPLAYER) {
                    errorCode = -3001404;
                    msg = "文件不存在";
                }
            } else if (e instanceof HttpDataSource.HttpDataSourceException) {
                ProxyUtils.log(5, "VideoProxy", "read upstream error");
                if (request.getPriority() == PRIORITY_MEDIAPLAYER) {
                    errorCode = -2000000;
                    msg = e.getCause() != null ? e.getCause().toString() : e.toString();
                }

                ProxyUtils.log(5, "VideoProxy", "disconnect mediaplayer socket");

            } else if (e instanceof NoRouteToHostException) {
                ProxyUtils.log(5, "VideoProxy", "read upstream error " + e.toString());

                if (request.getPriority() == PRIORITY_MEDIAPLAYER) {
                    errorCode = -13000000;
                    msg = "too many redirects";
                }
            } else if (e instanceof InterruptedIOException) {
                // Marked interrupted here so that the state 16 update after the finally block is
                // skipped.
                request.setState(256);//记录被取消
                ProxyUtils.log(4, "VideoProxy", request + " is interrupted");
                interrupted = true;

            } else {
                if (shutdown) {
                    ProxyUtils.log(5, "VideoProxy", "response interrupted, proxy has shutdown");
                    if (request.getPriority() == PRIORITY_MEDIAPLAYER) {
                        errorCode = -5000000;
                        msg = "proxy has shutdown";
                    }

                } else {
                    // A reset or broken pipe means the player closed the socket, so errorCode
                    // stays 0 and no failure is reported.
                    if (e.getMessage() != null && e.getMessage().matches("^.+\\s((ECONNRESET)|(EPIPE))\\s.*")) {
                        // host closed connection, sth like:
                        // "java.net.SocketException: sendto failed: ECONNRESET (Connection reset by peer)"
                        // "java.net.SocketException: sendto failed: EPIPE (Broken pipe)"
                        ProxyUtils.log(5, "VideoProxy", "response interrupted, client closed connection");

                    } else {
                        ProxyUtils.log(5, "VideoProxy", "error occurred while sending data " + e.toString());
                        e.printStackTrace();
                        if (request.getPriority() == PRIORITY_MEDIAPLAYER) {
                            errorCode = -7000000;
                            msg = "unknown download error";
                        }
                    }
                }

            }

            // Cancellation can also arrive as an exception, so listeners are notified from this
            // path too.
            if (request.isCancelled()) {
                request.notifyCancelled();
            }
        } finally {
            try {
                ProxyUtils.log(4, "VideoProxy", "close dataSource");
                // The source is closed before the report and the socket close, whatever the
                // outcome.
                dataSource.close();
            } catch (IOException e) {
                ProxyUtils.log(5, "VideoProxy", "dataSource close failed");//ignore
            }

            if (PlayerConfig.getInstance().getReporter() != null) {
                // The report is sent for every finished response, with errorCode 0 when nothing
                // failed or the request was not a player request.
                PlayerConfig.getInstance().getReporter().onReport(sourceUrl, errorCode, subErrorCode, msg);
            }

            try {
                socket.close();
            } catch (IOException ignored) {

            }
        }

        ProxyUtils.log(3, "VideoProxy", "writeResponse finish");
        // Removed from proxyCache before the state change, so later lookups no longer see a
        // finished request.
        proxyCache.removeRequest(request);
        // A recyclable request is recycled; otherwise state 16 is recorded unless the stream was
        // interrupted.
        if (request.shouldRecycle()) {
            request.recycle();//回收request
        } else if (!interrupted) {
            request.setState(16);
        }

        request.setCompleted(true);
    }

    /**
     * Returns the first value of the "error" header as a long, for example "12" gives 12; a
     * missing map, header or value, or malformed text, gives 0.
     */
    private long parseErrorCode(Map<String, List<String>> map) {
        long err = 0;
        if (map != null) {
            List<String> error = map.get("error");
            if (error != null && !error.isEmpty()) {
                String errStr = error.get(0);
                if (!TextUtils.isEmpty(errStr)) {
                    try {
                        err = Long.parseLong(errStr);
                    } catch (NumberFormatException e) {
                        // long string is ill-format
                        ProxyUtils.log(6, "VideoProxy", "getSubErrorCode: long string is ill-format");
                    }
                }
            }
        }
        return err;
    }

    /**
     * 接收请求连接
     */
    final void runAcceptLoop() {

        ProxyUtils.log(3, "VideoProxy", "proxy started");

        try {
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();

                // The handler gets a latch that is released only after its Future is attached, so
                // the Future is set before the latch is counted down.
                final CountDownLatch startSignal = new CountDownLatch(1);
                SocketHandler socketHandler = new SocketHandler(this, socket, startSignal);
                ProxyUtils.log(3, "VideoProxy", proxyCache.toString());
                ProxyUtils.log(4, "VideoProxy", executor.toString());
                Future future = executor.submit(socketHandler);
                // The core size follows load: 3 running tasks with a maximum of 8 set it to 5, and
                // it never goes above the maximum.
                int activeCount = ((ThreadPool) executor).getRunningTaskCount();
                ((ThreadPoolExecutor) executor).setCorePoolSize(Math.min(activeCount + 2, ((ThreadPoolExecutor) executor).getMaximumPoolSize()));
                socketHandler.setFuture(future);
                startSignal.countDown();
            }
        } catch (SocketException e) {
            /**
             * serverSocket.isClosed()为true
             * 代表要中止proxyServer，进入finally
             */
            if (serverSocket.isClosed()) {
                ProxyUtils.log(3, "VideoProxy", "closing proxy server");
                return;
            } else {
                ProxyUtils.log(6, "VideoProxy", "proxy server is quit, reason " + e.toString());
                e.printStackTrace();
            }
        } catch (IOException e) {
            ProxyUtils.log(3, "VideoProxy", "proxy server is quit, reason " + e.toString());
            e.printStackTrace();
        } finally {
            ProxyUtils.log(3, "VideoProxy", "shutdown thread pool");
            // Every exit path interrupts the running handlers and rejects new work, which also
            // disables getProxyUrl rewriting.
            executor.shutdownNow();
            ProxyUtils.log(3, "VideoProxy", "proxy server stopped");
        }
    }

    /**
     * 注册监听
     *
     * @param id       ：唯一标识（可以是url）
     * @param listener ：监听回调
     */
    public synchronized void registerListener(String id, RequestListener listener) {
        // Empty ids are ignored; others are keyed by generateKey, the same key space as
        // request.getKey() lookups in writeResponse.
        if (!TextUtils.isEmpty(id)) {
            id = ProxyUtils.generateKey(id);
            listeners.put(id, listener);
        }
    }

    /**
     * 去注册监听
     *
     * @param id : 唯一标识（可以是url）
     */
    public synchronized void unregisterListener(String id) {
        if (!TextUtils.isEmpty(id)) {
            id = ProxyUtils.generateKey(id);
            listeners.remove(id);
        }
    }

    /**
     * A null policy, or a null key from generateKey, is logged and not stored, since
     * ConcurrentHashMap rejects nulls.
     */
    public void registerRetryPolicy(String id, RetryPolicy retryPolicy) {
        if (!TextUtils.isEmpty(id)) {
            id = ProxyUtils.generateKey(id);
            if (id != null && retryPolicy != null) {
                retryPolicies.put(id, retryPolicy);
            } else {
                ProxyUtils.log(3, "VideoProxy", "add http retry logic is null");
            }
        }
    }

    /**
     * Removing a policy affects only responses that start afterwards.
     */
    public void unregisterRetryPolicy(String id) {
        if (!TextUtils.isEmpty(id)) {
            id = ProxyUtils.generateKey(id);
            retryPolicies.remove(id);
        }
    }

    /**
     * 本地是否已有该缓存文件
     *
     * @param id ：唯一标识（可以是url）
     * @return true：已存在，false：不存在
     */
    public boolean isCached(String id) {
        // With an empty id or no cache directory the answer is false without touching the cache.
        if (TextUtils.isEmpty(id) || cache == null) {
            return false;
        } else {
            id = ProxyUtils.generateKey(id);
            return cache.isCached(id);
        }
    }

    private ArrayList<ProxyRequest> findActiveRequests(String excludeId) {
        // Passes the key to exclude and the preload priority to proxyCache.getRequests;
        // cancelPreloadRequests uses the result both to cancel and to check the outcome.
        return proxyCache.getRequests(excludeId, PRIORITY_PRELOAD);
    }


    public long getCachedLength(String id) {
        long length = 0;
        // Returns 0 for an empty id or a missing cache; otherwise it asks the disk cache by
        // generated key.
        if (TextUtils.isEmpty(id) || cache == null) {
            return length;
        } else {
            id = ProxyUtils.generateKey(id);
            length = cache.getCachedLength(id);
        }
        return length;
    }

    public void shutdown() {
        // Only the requests tracked in proxyCache are cancelled here; the server socket and
        // executor stay open.
        proxyCache.cancelAll(true);
    }
}
