/*
 * An Application subclass whose onCreate first runs the framework setup and then registers itself,
 * wrapped in a NoopHostInterface, with AppGlobals.
 */
package com.tencent.base;

import android.app.Application;

/**
 * 父类应用程序基类
 */
public class BaseApplication extends Application {
    /**
     * 应用初始化方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.initialize(this, new NoopHostInterface(this));
    }
}
