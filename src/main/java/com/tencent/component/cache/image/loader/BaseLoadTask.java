/*
 * Base for image load jobs that return a LoadResult. It holds the request and callback for
 * subclasses, and construction fails when either is null, so subclasses can read both without
 * checks.
 */
package com.tencent.component.cache.image.loader;

import com.tencent.component.cache.image.ImageRequest;
import com.tencent.component.thread.Job;
import com.tencent.component.utils.Preconditions;

public abstract class BaseLoadTask implements Job<LoadResult> {

    private final ImageRequest request;
    private final LoadCallback callback;

    public BaseLoadTask(LoadCallback callback, ImageRequest request) {
        Preconditions.check(request != null && callback != null);
        this.request = request;
        this.callback = callback;
    }

    protected final LoadCallback getCallback() {
        return callback;
    }

    protected final ImageRequest getRequest() {
        return request;
    }

}
