/*
 * Loads a request as an animated GifImage. It falls back to the single-bitmap FileBitmapTask for
 * progressive requests, for file sources longer than 10485760 bytes, or when the GifImage cannot
 * be built. The fallback returns its own fresh result, so an error recorded here is not carried
 * into it.
 */
package com.tencent.component.cache.image.loader;

import android.content.Context;

import com.tencent.component.cache.image.FileImageSource;
import com.tencent.component.cache.image.ImageRequest;
import com.tencent.component.cache.image.image.GifImage;
import com.tencent.component.thread.JobContext;

import java.io.File;

public final class ImageObjectTask extends BaseLoadTask {

    private final Context context;

    @Override
    public LoadResult run(JobContext params) {
        return load(params);
    }

    public ImageObjectTask(Context context, LoadCallback callback, ImageRequest request) {
        super(callback, request);
        this.context = context;
    }

    public LoadResult load(JobContext params) {
        LoadResult result = new LoadResult();
        if (params.isCancelled()) {
            return result;
        }

        GifImage image = null;
        ImageRequest request = getRequest();
        // Progressive requests skip frame decoding entirely; a file that does not exist reports
        // length 0, so it does not trigger the size fallback.
        if (request.progressive) {
            return loadFallback(params);
        } else if (request.source instanceof FileImageSource
                && 10485760L > 0L
                && 10485760L < new File(request.source.getPath()).length()) {
            // 超过10MB的文件按单帧图片加载
            return loadFallback(params);
        }

        params.setMode(JobContext.MODE_CPU);

        try {
            // The request's sampleSize goes straight to GifImage for downscaling.
            image = new GifImage(request.source, request.sampleSize);
        } catch (Throwable e) {
            result.setError(e);
        }

        if (image == null) {
            // fallback to single frame image
            return loadFallback(params);
        }

        result.setImage(image);
        return result;
    }

    /**
     * 使用{@link com.tencent.component.cache.image.loader.FileBitmapTask}继续加载请求
     * 
     * @return 返回加载结果
     */
    private LoadResult loadFallback(JobContext params) {
        // The fallback shares this task's context, callback and request, and the same job context
        // carries cancellation into it.
        FileBitmapTask task = new FileBitmapTask(context, getCallback(), getRequest());
        return task.load(params);
    }

}
