// Stand-in for the Tencent upload SDK (not available): an image to upload.
package com.tencent.upload.model;

public class UploadImageObject {
    private final String filePath;
    private final String md5;

    public UploadImageObject(String filePath, String md5) {
        this.filePath = filePath;
        this.md5 = md5;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }
}
