// Stand-in for the Tencent upload SDK (not available): the app's upload settings (server lists, ports, sizes, user).
package com.tencent.upload.uinterface;

public interface IUploadConfig {
    long a();

    ImageSize getUploadImageSize(ImageSize input, int uploadType, AbstractUploadTask task);

    String a(String type);

    int b();

    float b(String uploadType);

    int c();

    int d();

    String getPorts();

    int f();

    int g();

    int h();

    int i();

    String getOptimumIp1();

    String getOptimumIp2();

    String getPhotoUrl1();

    String getPhotoUrl2();

    String getBackupIp1();

    String getBackupIp2();

    long getUid();

    String getDeviceName();

    int r();

    int s();

    String t();

    String getQua();

    int v();

    int w();
}
