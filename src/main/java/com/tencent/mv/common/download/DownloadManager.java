/*
 * Wraps the shared component Downloader as the image loader's ImageDownloader, configures it once
 * and exposes a single lazily built instance. download wraps each request in a DownloadCallback
 * and returns it as an opaque token. cancelDownload casts that token back to cancel the same URL
 * and callback.
 */
package com.tencent.mv.common.download;

import android.content.Context;

import com.tencent.component.imageloader.DownloadListener;
import com.tencent.component.imageloader.ImageDownloader;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.utils.LazyValue;
import com.tencent.mv.common.init.BackupIpConfigStrategy;
import com.tencent.mv.common.init.DirectIpConfigStrategy;
import com.tencent.mv.common.init.KeepAliveConfigStrategy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DownloadManager implements ImageDownloader
{
    /**
     * Filled on the first getInstance call through DownloadManagerHolder, which calls the
     * package-private constructor.
     */
    private static final LazyValue<DownloadManager, Context> HOLDER;
    private final Downloader downloader;
    
    static {
        HOLDER = new DownloadManagerHolder();
    }
    
    /**
     * Lets DownloadManagerHolder in this package construct an instance while the one-argument
     * constructor stays private.
     */
    DownloadManager(final Context context, final DownloadManagerHolder holder) {
        this(context);
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    /**
     * Takes the downloader owned by NetworkManager for this context. Before any download is
     * issued, it sets the direct-IP, backup-IP and keep-alive strategies, enables the downloader
     * and puts it in strict mode.
     */
    private DownloadManager(final Context context) {
        (this.downloader = NetworkManager.getInstance(context).getDownloader()).setDirectIpStrategy(DirectIpConfigStrategy.getInstance());
        this.downloader.setBackupIpStrategy(BackupIpConfigStrategy.getInstance());
        this.downloader.setKeepAliveStrategy(new KeepAliveConfigStrategy());
        this.downloader.setEnabled(true);
        this.downloader.setDownloadMode(Downloader.DownloadMode.StrictMode);
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public Object download(final String url, final String[] targets, final boolean highPriority, final DownloadListener downloadListener) {
        final DownloadCallback downloadCallback = new DownloadCallback(url, targets, highPriority, downloadListener);
        // A null return means the downloader did not accept the request, so the caller gets no
        // token to cancel with.
        if (this.downloader.download(downloadCallback.url, downloadCallback.urls, downloadCallback.highPriority, downloadCallback.callback)) {
            return downloadCallback;
        }
        return null;
    }
    
    @Override
    public void cancelDownload(final Object token) {
        // The token must be one returned by download; a null token is ignored.
        final DownloadCallback downloadCallback = (DownloadCallback)token;
        if (downloadCallback != null) {
            this.downloader.cancel(downloadCallback.url, downloadCallback.callback);
        }
    }
    
    public Downloader getDownloader() {
        return this.downloader;
    }
    
    public static DownloadManager getInstance(final Context context) {
        return DownloadManager.HOLDER.get(context);
    }
}
