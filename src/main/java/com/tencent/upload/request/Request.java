/*
 * Base for upload requests, holding an id taken from the clock at construction, retry settings and
 * a multi-response flag. Subclasses must supply dump(). canRetry combines the enabled flag with a
 * counter that it advances on each call.
 */
package com.tencent.upload.request;

import java.io.Serializable;

/**
 * 上传请求抽象类
 */
public abstract class Request implements Serializable
{
    private static final long serialVersionUID = 1228991462536768L;

    /**
     * The id is a millisecond timestamp, so two requests built in the same millisecond share an
     * id.
     */
    private final long mId = System.currentTimeMillis();

    private boolean mRetryEnabled;
    private int mRetryCount;
    private boolean mMultiResponse;

    /**
     * Being transient, this is null after deserialization until setClassLoader is called again.
     */
    private transient ClassLoader mClassLoader;

    public final long getId()
    {
        return mId;
    }

    public boolean getRetryEnabled()
    {
        return mRetryEnabled;
    }

    public void setRetryEnabled(boolean enabled)
    {
        this.mRetryEnabled = enabled;
    }

    public int getRetryCount()
    {
        return mRetryCount;
    }

    public int incRetryCount()
    {
        // Post-increment: returns the count from before the increment.
        return mRetryCount ++;
    }

    public boolean canRetry(int limit)
    {
        // If retries are disabled, the short-circuit leaves the counter alone. With limit 3,
        // successive calls see 0, 1 and 2 and return true, then see 3 and return false.
        return getRetryEnabled() && (incRetryCount() < limit);
    }

    public boolean getMultiResponse()
    {
        return mMultiResponse;
    }

    public void setMultiResponse(boolean enabled)
    {
        mMultiResponse = enabled;
    }

    public final ClassLoader getClassLoader()
    {
        return mClassLoader;
    }

    public final void setClassLoader(ClassLoader classLoader)
    {
        mClassLoader = classLoader;
    }

    public abstract String dump();
}
