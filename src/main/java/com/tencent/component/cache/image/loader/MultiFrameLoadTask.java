/*
 * Decodes the source bytes with GifDecoder into a FrameList of bitmaps with per-frame delays,
 * downscaling each frame by the request's sampleSize. Progressive requests, file sources over
 * 10485760 bytes, a decode that yields no frames, and any throwable during decoding or scaling all
 * fall back to FileBitmapTask for a single bitmap. The fallback's fresh result replaces this one,
 * so an error recorded here is not returned.
 */
package com.tencent.component.cache.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.component.cache.image.FileImageSource;
import com.tencent.component.cache.image.ImageRequest;
import com.tencent.component.cache.image.image.Frame;
import com.tencent.component.cache.image.image.FrameList;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.gif.GifDecoder;
import com.tencent.component.utils.gif.GifFrame;

import java.io.File;
import java.util.ArrayList;

public final class MultiFrameLoadTask extends BaseLoadTask {

    private final Context context;

    @Override
    public LoadResult run(JobContext params) {
        return load(params);
    }

    public MultiFrameLoadTask(Context context, LoadCallback callback, ImageRequest request) {
        super(callback, request);
        this.context = context;
    }

    public LoadResult load(JobContext params) {
        LoadResult result = new LoadResult();
        if (params.isCancelled()) {
            return result;
        }

        FrameList multiFrameImage = null;
        ImageRequest request = getRequest();
        if (request.progressive) {
            return loadFallback(params);
        } else if (request.source instanceof FileImageSource
                && 10485760L > 0L
                && 10485760L < new File(request.source.getPath()).length()) {
            // 超过10MB的文件按单帧图片加载
            return loadFallback(params);
        }

        params.setMode(JobContext.MODE_CPU);

        // The sampleSize is kept as a float so the divisions below keep their fractions before
        // rounding.
        float scale = request.sampleSize;
        try {
            ArrayList<GifFrame> frames = new ArrayList<GifFrame>();
            final GifDecoder reader = new GifDecoder(false);
            // Frames are collected only when read returns 0; any other value leaves the list empty
            // and leads to the fallback.
            if (reader.read(request.source.getData()) == 0) {
                GifFrame frame;
                while ((frame = reader.getNextFrame()) != null) {
                    frames.add(frame);
                }
            }

            if (!frames.isEmpty()) {
                multiFrameImage = new FrameList();
                for (GifFrame frame : frames) {
                    Bitmap image = frame.bitmap;
                    if (scale > 1) {
                        // Each dimension is divided by scale and rounded to the nearest pixel; for
                        // example, a 301-pixel width at scale 2 gives (int)(150.5 + 0.5) = 151.
                        Bitmap scaledImage = Bitmap.createScaledBitmap(image, (int) (image.getWidth() / scale + 0.5f),
                                (int) (image.getHeight() / scale + 0.5f), false);
                        // The source frame is recycled only when a distinct bitmap came back, so
                        // an original that is still in use is never recycled.
                        if (scaledImage != null && scaledImage != image) {
                            image.recycle();
                            image = scaledImage;
                        }
                    }

                    multiFrameImage.addFrame(new Frame(image, frame.delay));
                }
            }
        } catch (Throwable e) {
            result.setError(e);
            // Drops any partly built list, so the fallback runs instead of returning incomplete
            // frames.
            multiFrameImage = null;
        }

        // fallback to single frame image
        if (multiFrameImage == null) {
            return loadFallback(params);
        }

        result.setImage(multiFrameImage);
        return result;
    }

    /**
     * 使用{@link com.tencent.component.cache.image.loader.FileBitmapTask}继续加载请求
     * 
     * @return 返回加载结果
     */
    private LoadResult loadFallback(JobContext params) {
        FileBitmapTask task = new FileBitmapTask(context, getCallback(), getRequest());
        return task.load(params);
    }

}
