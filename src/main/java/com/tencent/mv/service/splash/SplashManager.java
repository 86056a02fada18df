/*
 * Fetches splash data from the server, downloads the photo or video it names, and remembers it
 * across launches. init must run first: it registers GetSplashDecoder, subscribes to the
 * "login_splash" tag and to network-engine events, and opens the "splash" file cache.
 * requestSplash refuses to send until then. Replies reach onLoginSplashEvent, which saves the
 * response to preferences with the download flag cleared and starts the download. The photo
 * listener later sets that flag. A response without a URL falls back to the stored one while the
 * flag is still clear.
 */
package com.tencent.mv.service.splash;

import GARNERIX.GetSplashRsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.wns.NetworkAgent.ConnectionStatus;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SplashManager implements Observer
{
    static final String TAG = SplashManager.class.getSimpleName();

    /*
        splash service is responsible for manager splash data.
    */
    private volatile static SplashManager instance = null;
    /**
     * Set at the end of init. requestSplash checks it because eventTag and cacheService stay null
     * until init has run.
     */
    private volatile static boolean initialized = false;

    private GetSplashRequest splashRequest;
    private String eventTag;
    /**
     * File cache named "splash". getPath gives the target files "splash_video", written by the
     * downloader, and "splash_photo", written by SplashPhotoListener.
     */
    FileCacheService cacheService;
    /**
     * Holds the last drawable delivered to SplashPhotoListener.
     */
    Drawable logoDrawable;

    /**
     * Both callbacks keep this manager so they can reach its cache and its download flag.
     */
    private ImageRequestListener photoCallback = new SplashPhotoListener(this);
    private DownloadListener videoCallback = new SplashVideoListener(this);

    public SplashManager() {
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static SplashManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SplashManager.class) {
            if (instance == null) {
                instance = new SplashManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        initCache(context);
        registerObservers();
        initialized = true;
    }

    public void requestSplash() {
        if(!initialized) {
            QZoneLog.error(TAG, "SplashService not init");
            return;
        }

        splashRequest = new GetSplashRequest();
        // eventTag is the same tag this manager observes in registerObservers.
        TinListService.getInstance().getNextPageSimple(splashRequest, eventTag);
    }

    private void initCache(Context context) {
        // Registered under the same "GetSplash" name that the request carries and that the decoder
        // sets as the prime key.
        TinListService.getInstance().registerDecoder("GetSplash", new GetSplashDecoder());
        registerObservers();

        cacheService = CacheManager.getFileCacheService(context, "splash",
                -1, 50, true);
    }

    private void registerObservers() {
        eventTag = "login_splash";
        // Subscribes to codes 0 to 3 on the login_splash tag, but only 3 is handled. Both
        // subscriptions deliver on a background thread.
        EventCenter.instance.addObserver(this, eventTag, ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
        // Code 14 from the network engine carries a ConnectionStatus as its first param;
        // onEventBackgroundThread reads it.
        EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance()), ThreadMode.BackgroundThread, new int[]{14});
    }

@Override
public void onEventBackgroundThread(Event event) {
    QZoneLog.info(TAG, "onEventBackgroundThread, source: " + event.source
                                .getName() + ", what:" + event.what);
    // Events on this manager's own tag are dispatched by what. Codes 0 to 2 fall through the
    // switch and are ignored.
    if (event.source.getName()
                    .equals(eventTag)) {
        switch (event.what) {
        case 3:
            onLoginSplashEvent(event);
            break;
        }
        return;
    } else if(event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
        ConnectionStatus x = null;
        Object[] params = (Object[])event.params;
        if(14 == event.what) {
            // Both of the first two params must be non-null, though only the first is read. A
            // request goes out only when the status is CONNECTED and the device is on wifi, so
            // reconnecting on mobile data sends nothing.
            if(params !=null && params[0] !=null && params[1] != null) {
                x = (ConnectionStatus)params[0];
                if(x.equals(ConnectionStatus.CONNECTED)) {
                    if(NetworkUtils.isWifi(AppContext.getApplication()) ){
                        QZoneLog.debug(TAG, "network change to wifi, check new splash");
                        requestSplash();
                    }
                }
            }
        }
    } else {
        return;
    }
}

@Override
public void onEventMainThread(Event event) {
}

@Override
public void onEventAsync(Event event) {
}

@Override
public void onEventPostThread(Event event) {
}

    private void onLoginSplashEvent(Event event) {
        // The params are taken as the decoded BusinessData list. The double cast only gets past
        // the generic type check.
        ArrayList<BusinessData> list = (ArrayList<BusinessData>)(ArrayList<?>)event.params;

        GetSplashRsp rsp = null;
        if (list != null && list.size() > 0) {
            // Keeps the last matching item, so the final entry wins when there are several. Items
            // with another prime key or a non-GetSplashRsp extra are skipped.
            for (BusinessData data : list) {
                if (data.getPrimeKey().startsWith("GetSplash") && (data.extra instanceof GetSplashRsp)) {
                    rsp = (GetSplashRsp)data.extra;
                }
            }
        }
        if (rsp == null) {
            return;
        }
        QZoneLog.debug(TAG, "resource type:"+ rsp.resourceType + ".url:"+rsp.resourceUrl);
        // Type 0 is a photo and 1 a video. Any other type is logged and dropped without being
        // saved.
        if(rsp.resourceType == 0) {
            // photo
            if(rsp.resourceUrl == null) {
                // With no URL in the new response, the previously stored response is retried
                // instead of being overwritten.
                downloadStoredSplash();
                return;
            }
            // Stores the new response with the flag cleared before loading. A failed load then
            // leaves it for downloadStoredSplash to retry.
            saveSplashInfo(rsp, false);
            AppContext.getHttpCache().loadImage(rsp.resourceUrl, photoCallback, null);
        } else if (rsp.resourceType == 1) {
            // video
            if(rsp.resourceUrl == null) {
                downloadStoredSplash();
                return;
            }
            saveSplashInfo(rsp, false);
            // The video is downloaded straight into the cache's splash_video path.
            // SplashVideoListener never sets the flag, so it stays cleared after a video.
            String path = cacheService.getPath("splash_video");
            MvDownloadManager.getInstance().downloadFile(rsp.resourceUrl, path, videoCallback);
        }

    }

    /**
     * Retries the stored response only while splash_download_state is false. Example: a photo URL
     * was saved, its load failed so the flag stayed false, and the next response has no URL; this
     * reloads the saved URL. Once the photo listener sets the flag, nothing is reloaded.
     */
    private void downloadStoredSplash() {
        SharedPreferences s = AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager");
        boolean splash_download_state = s.getBoolean("splash_download_state", false);
        if(!splash_download_state) {
            // not downloaded yet, download it
            GetSplashRsp stored = loadStoredSplash();
            if (stored != null && stored.resourceType == 0) {
                QZoneLog.debug(TAG, "photo url:" + stored.resourceUrl);
                if(stored.resourceUrl != null) {
                    AppContext.getHttpCache().loadImage(stored.resourceUrl, photoCallback, null);
                }
            } else if (stored != null && stored.resourceType == 1) {
                QZoneLog.debug(TAG, "video url:" + stored.resourceUrl);
                if(stored.resourceUrl != null) {
                    String path = cacheService.getPath("splash_video");
                    MvDownloadManager.getInstance().downloadFile(stored.resourceUrl, path, videoCallback);
                }
            }
        }
    }

    /**
     * Serializes the whole response, Base64-encodes it into splash_info, and writes the flag in
     * the same commit. If serialization throws, nothing is committed, the flag included.
     */
    private void saveSplashInfo(GetSplashRsp rsp, boolean flag) {
        SharedPreferences s = AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager");
        SharedPreferences.Editor editor = s.edit();
        editor.putBoolean("splash_download_state", flag);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(outputStream);
            output.writeObject(rsp);
            String saveString = new String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT));
            editor.putString("splash_info", saveString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveSplashInfo. If nothing was saved, or the bytes cannot be read back, the
     * exception is logged and null is returned. downloadStoredSplash treats null as nothing to
     * retry.
     */
    private GetSplashRsp loadStoredSplash() {
        SharedPreferences s = AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager");
        String stored = s.getString("splash_info", "");
        GetSplashRsp stored_rsp = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(stored.getBytes(), Base64.DEFAULT));
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            stored_rsp = (GetSplashRsp)ois.readObject();
        } catch (IOException e) {
            QZoneLog.info(TAG, e.toString());
        } catch (ClassNotFoundException e) {
            QZoneLog.info(TAG, e.toString());
        }
        return stored_rsp;
    }

    /**
     * Called by SplashPhotoListener with true after it has tried to write the image file.
     */
    void saveDownloadState(boolean flag) {
        SharedPreferences s = AppContext.getPreferencesManager().getPreferences("splash_manager", "splash_manager");
        SharedPreferences.Editor editor = s.edit();
        editor.putBoolean("splash_download_state", flag);
        editor.commit();
    }
}
