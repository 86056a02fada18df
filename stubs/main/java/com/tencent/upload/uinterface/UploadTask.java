// Stand-in for the Tencent upload SDK (not available): an upload task.
package com.tencent.upload.uinterface;

import java.util.HashMap;

public abstract class UploadTask extends AbstractUploadTask {
    public int flowId;
    public long iUin;
    public String sRefer;
    public int iLoginType;
    public byte[] vLoginData;
    public byte[] vLoginKey;
    public byte[] b2Gt;
    public String uploadFilePath;
    public String md5;
    public int iUploadType;
    public long iBatchID;
    public int iBusiNessType;
    public byte[] vBusiNessData;
    public UploadCallback uploadTaskCallback;
    public boolean hasRetried;
    public HashMap<String, String> transferData;
}
