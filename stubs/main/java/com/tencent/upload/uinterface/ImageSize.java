// Stand-in for the Tencent upload SDK (not available): an image size and quality.
package com.tencent.upload.uinterface;

public class ImageSize {
    public final int width;
    public final int height;
    public final int quality;

    public ImageSize(int width, int height, int quality) {
        this.width = width;
        this.height = height;
        this.quality = quality;
    }
}
