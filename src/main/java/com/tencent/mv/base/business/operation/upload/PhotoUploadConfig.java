/*
 * Supplies upload settings to the upload library through IUploadConfig. Server IPs and photo URLs
 * are read from the "PhotoSvrList" section of ConfigStore on every call, and only the URL getters
 * have fallback defaults. The uid comes from the login helper, the device name from AppDebug, and
 * most other getters return constants. getUploadImageSize picks the output dimensions and quality
 * for an image from the "HuaBaoPhotoUploadSpec" config section, which bounds the shorter edge.
 */
package com.tencent.mv.base.business.operation.upload;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.ConfigStore;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadConfig;
import com.tencent.upload.uinterface.ImageSize;

public class PhotoUploadConfig implements IUploadConfig {

    public PhotoUploadConfig() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public String getOptimumIp1() {
        // getString is given no default here, unlike getConfig, which the URL getters below use
        // with a fallback value.
        return ConfigStore.getInstance().getString("PhotoSvrList", "OptimumIP1");
    }

    @Override
    public String getOptimumIp2() {
        return ConfigStore.getInstance().getString("PhotoSvrList", "OptimumIP2");
    }

    @Override
    public String getPhotoUrl1() {
        return ConfigStore.getInstance().getConfig("PhotoSvrList", "PhotoURL1", "upload1.example");
    }

    @Override
    public String getPhotoUrl2() {
        return ConfigStore.getInstance().getConfig("PhotoSvrList", "PhotoURL2", "upload2.example");
    }

    @Override
    public String getBackupIp1() {
        return ConfigStore.getInstance().getString("PhotoSvrList", "BackupIP1");
    }

    @Override
    public String getBackupIp2() {
        return ConfigStore.getInstance().getString("PhotoSvrList", "BackupIP2");
    }

    @Override
    public int v() {
        return 1000338;
    }

    @Override
    public long getUid() {
        return AppContext.getLoginHelper().getUid();
    }

    @Override
    public String getDeviceName() {
        return AppDebug.getDeviceName();
    }

    @Override
    public String getPorts() {
        // Comma-separated list of ports, passed to the library as one string.
        return "80,443,8080,14000";
    }

    @Override
    public int c() {
        return 20;
    }

    @Override
    public int d() {
        return 60;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public int g() {
        return 0;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    public int i() {
        return 0;
    }

    @Override
    public long a() {
        return 604800000L;
    }

    @Override
    public int r() {
        return 0;
    }

    @Override
    public int s() {
        return 0;
    }

    @Override
    public String getQua() {
        return "QUA3@test";
    }

    @Override
    public ImageSize getUploadImageSize(ImageSize input, int uploadType, AbstractUploadTask uploadTask) {
        int quality = 90;
        int reszieWidth;
        int resizeHeight;
        // Upload type 3 skips the config entirely: original width and height at quality 100.
        if (uploadType == 3) {
            return new ImageSize(input.width, input.height, 100);
        }
        // shortSize briefly holds the configured quality; only a positive value replaces the
        // default of 90, so 0 or a negative value keeps 90.
        int shortSize = ConfigStore.getInstance().getInt("HuaBaoPhotoUploadSpec", "UploadQuality", 90);
        if (shortSize > 0) {
            quality = shortSize;
        }
        // The variable is reused for the short-edge limit, default 750; zero or negative config
        // also falls back to 750.
        shortSize = ConfigStore.getInstance().getInt("HuaBaoPhotoUploadSpec", "UploadShortSize", 750);
        if (shortSize <= 0) {
            shortSize = 750;
        }
        // If either side is already at or below the limit, the size is kept, e.g. 700x2000 with a
        // limit of 750 stays 700x2000.
        if (input.height <= shortSize || input.width <= shortSize) {
            reszieWidth = input.width;
            resizeHeight = input.height;
        } else if (input.height >= input.width) {
            reszieWidth = shortSize;
            resizeHeight = (int) ((((float) shortSize) / ((float) input.width)) * ((float) input.height));
        } else {
            resizeHeight = shortSize;
            reszieWidth = (int) ((((float) shortSize) / ((float) input.height)) * ((float) input.width));
        }
        return new ImageSize(reszieWidth, resizeHeight, quality);
    }

    @Override
    public String a(String type) {
        return "";
    }

    @Override
    public int b() {
        return 1;
    }

    @Override
    public int w() {
        return 0;
    }

    @Override
    public float b(String uploadType) {
        return 100.0f;
    }

    @Override
    public String t() {
        return "1440|1200|700";
    }
}
