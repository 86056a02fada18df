// Stand-in for the Tencent upload SDK (not available): an upload result.
package com.tencent.upload.uinterface;

public class UploadResult {
    public int resultCode;
}
