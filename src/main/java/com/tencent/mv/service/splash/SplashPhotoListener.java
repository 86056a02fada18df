/*
 * Receives the splash photo loaded for SplashManager, re-encodes it as PNG, and writes it to the
 * manager's "splash_photo" cache file. It then marks the download done. A failed load only logs,
 * which leaves the flag cleared so SplashManager can retry the stored URL. Progress and
 * cancellation are ignored.
 */
package com.tencent.mv.service.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

class SplashPhotoListener implements ImageRequestListener
{
    final SplashManager manager;
    SplashPhotoListener(SplashManager manager) {
        this.manager = manager;
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean fromCache) {
        QZoneLog.info(SplashManager.TAG, "loaded splash logo!");

        // The drawable is kept on the manager and cast to BitmapDrawable; any other kind throws
        // ClassCastException here.
        manager.logoDrawable = result.getDrawable();
        Bitmap bitmap =((BitmapDrawable)manager.logoDrawable).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = null;
        // The bitmap is recycled only after compress has copied its pixels into baos.
        bitmap.recycle();
        data = baos.toByteArray();

        String s_f = manager.cacheService.getPath("splash_photo");
        QZoneLog.debug(SplashManager.TAG, "splash bg write path:" + s_f+",size:"+data.length);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(s_f);
            outputStream.write(data);
            outputStream.close();
            QZoneLog.debug(SplashManager.TAG, "splash bg write to file!");
        } catch (Exception e) {
            e.printStackTrace();
            QZoneLog.warn(SplashManager.TAG, e.toString());
        } finally {
            // Closes the stream when write or the first close threw. On the success path this
            // second close is harmless.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Runs after the write attempt whether or not it succeeded, so downloadStoredSplash stops
        // retrying either way.
        manager.saveDownloadState(true);
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.info(SplashManager.TAG, "failed load splash photo!");
        QZoneLog.debug(SplashManager.TAG, "load image failed, reason:" + result.getErrorCode()+", url:"+result.getUrl());
        if (result != null && result.getError() != null) {
            result.getError()
                  .printStackTrace();
        }
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
    }
}
