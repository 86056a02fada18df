// Stand-in for the Tencent upload SDK (not available): base of upload tasks.
package com.tencent.upload.uinterface;

public abstract class AbstractUploadTask {
}
