/*
 * Cache hooks used by load tasks: checking for a cached entry for a request, and storing encoded
 * thumbnail bytes.
 */
package com.tencent.component.cache.image.loader;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.ImageRequest;

public interface LoadCallback {
    boolean hasCacheEntry(ImageRequest request, BytesBuffer pool);

    void storeThumbnail(ImageRequest request, byte[] thumbnail);
}
