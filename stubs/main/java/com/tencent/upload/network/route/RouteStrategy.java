// Stand-in for the Tencent upload SDK (not available): how upload servers are chosen.
package com.tencent.upload.network.route;

public interface RouteStrategy {
    int getType();

    UploadRoute[] getRoutes();

    UploadRoute[] getRetryRoutes(UploadRoute route, int errorCode);

    boolean isRouteUsable(UploadRoute route);

    String getHost();

    boolean isFallback();
}
