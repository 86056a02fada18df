// Stand-in for the Tencent upload SDK (not available): builds upload routes.
package com.tencent.upload.uinterface;

import com.tencent.upload.network.route.UploadRoute;

public class RouteFactory {
    public static UploadRoute createRoute(int type, int port) {
        return new UploadRoute(type, port);
    }
}
