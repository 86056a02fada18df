package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * A request to the WNS service; its fields travel in the bundle returned by getData().
 */
public class RequestInfo {
    protected final Bundle data;

    public RequestInfo() {
        this(null);
    }

    public RequestInfo(Bundle data) {
        this.data = data != null ? data : new Bundle();
        this.data.setClassLoader(getClass().getClassLoader());
    }

    public Bundle getData() {
        return data;
    }

    public Bundle toBundle() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + data;
    }
}
