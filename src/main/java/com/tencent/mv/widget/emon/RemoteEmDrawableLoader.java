/*
 * Adds a network fallback to EmDrawableLoader. When the local lookup gives null, it asks the app
 * image loader for the emoticon URL and caches any drawable returned. Otherwise it returns a gray
 * placeholder. When the image loader later reports success, EmImageCallback and EmMessageCallback
 * notify the weakly held EmLoadedListener on the main thread.
 */
package com.tencent.mv.widget.emon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.tencent.base.AppGlobals;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.media.image.ImageLoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

public class RemoteEmDrawableLoader extends EmDrawableLoader {

    WeakReference<EmLoadedListener> listenerRef;
    private ImageLoadListener loadCallback = new EmImageCallback(this);

    /**
     * Bound to the main looper, so onLoaded always runs on the UI thread, whichever thread the
     * image loader calls back on.
     */
    Handler handler = new Handler(Looper.getMainLooper(),new EmMessageCallback(this));

    public RemoteEmDrawableLoader(Context ctx, EmLoadedListener emLoadedListener) {
        super(ctx);
        this.listenerRef = new WeakReference<EmLoadedListener>(emLoadedListener);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }


    @Override
    public Drawable getDrawable(String emName) {
        Drawable drawable = super.getDrawable(emName);
        if ( drawable==null ) {
            try {
                drawable = AppContext.getImageLoader().loadImage(EmUrls.getUrl(emName), loadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == drawable) {
                // The placeholder is not cached, so a later call for the same name tries the
                // cache, table and network again.
                drawable = AppGlobals.getResources().getDrawable(DrawableRes.karaokey_gray);
            } else {
                EmCache.getInstance().put(emName, drawable);
            }
        }
        return drawable;
    }
}
