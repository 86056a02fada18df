// Stand-in for the Tencent upload SDK (not available): one upload server route.
package com.tencent.upload.network.route;

public class UploadRoute {
    public final int type;
    public final int port;

    public UploadRoute(int type, int port) {
        this.type = type;
        this.port = port;
    }
}
