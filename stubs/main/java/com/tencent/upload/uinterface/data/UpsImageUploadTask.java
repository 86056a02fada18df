// Stand-in for the Tencent upload SDK (not available): an UPS image upload task.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.UploadTask;

public class UpsImageUploadTask extends UploadTask {
    public String sBusinessId;
    public String fileId;
    public int dataType;
    public int keepRaw;
    public int iBatchUploadCount;
    public int iCurrentUploadOrder;
    public String sCommand;

    public UpsImageUploadTask(boolean keepOrder) {
    }
}
