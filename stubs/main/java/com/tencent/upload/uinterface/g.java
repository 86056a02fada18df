// Stand-in for the Tencent upload SDK (not available): an image size (a = width, b = height, c = quality).
package com.tencent.upload.uinterface;

public class g {
    public final int a;
    public final int b;
    public final int c;

    public g(int width, int height, int quality) {
        a = width;
        b = height;
        c = quality;
    }
}
