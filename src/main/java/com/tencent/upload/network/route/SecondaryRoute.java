/*
 * Route strategy that offers one route of type 0 on the constructor's port, built through
 * RouteFactory.createRoute. It gives null for retry routes, accepts every route as usable, reports
 * an empty host and is not a fallback.
 */
package com.tencent.upload.network.route;

import com.tencent.upload.uinterface.RouteFactory;

/**
 * 备选路由选择，端口由构造参数指定
 */
public class SecondaryRoute implements RouteStrategy
{
    private final int port;

    public SecondaryRoute(int port)
    {
        this.port = port;
    }

    @Override
    public int getType()
    {
        return 0;
    }

    @Override
    public UploadRoute[] getRoutes()
    {
        UploadRoute[] routes = new UploadRoute[1];
        // The type comes from getType(), so the route carries 0. A new one-element array is built
        // on every call.
        routes[0] = RouteFactory.createRoute(getType(), port);
        return routes;
    }

    @Override
    public UploadRoute[] getRetryRoutes(UploadRoute route, int errorCode)
    {
        return null;
    }

    @Override
    public boolean isRouteUsable(UploadRoute route)
    {
        return true;
    }

    @Override
    public String getHost()
    {
        return "";
    }

    @Override
    public boolean isFallback()
    {
        return false;
    }

}
