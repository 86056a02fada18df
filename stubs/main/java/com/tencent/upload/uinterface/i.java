// Stand-in for the Tencent upload SDK (not available): the app's upload event listener.
package com.tencent.upload.uinterface;

public interface i {
    void a();

    void a(o result);

    void a(int errorCode, String errorMsg, String flowId, int requestId);
}
