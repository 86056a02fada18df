/*
 * Loads one bitmap for a request by trying sources in order: cached bytes from the callback, a
 * placeholder, the embedded EXIF thumbnail for heavily downsampled requests, and finally a full
 * decode of the source. Each stage catches its own throwable and records it on the result, so
 * later stages still run. The last recorded error stays even when a later stage produces an image.
 * A freshly decoded image with sampleSize above 1 is encoded and handed back through the callback
 * for caching. One options object is shared across all stages of a task instance.
 */
package com.tencent.component.cache.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.ImageDecoder;
import com.tencent.component.cache.image.ImageRequest;
import com.tencent.component.cache.image.image.BitmapValue;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.BitmapUtils;

import java.io.IOException;

public final class FileBitmapTask extends BaseLoadTask {
    private static final String[] PROJECTION = new String[] {
            "DISTINCT _id", // 0
            "_data", // 1
    };

    private final Context context;
    private BitmapFactory.Options decodeOptions;

    @Override
    public LoadResult run(JobContext params) {
        return load(params);
    }

    public FileBitmapTask(Context context, LoadCallback callback, ImageRequest request) {
        super(callback, request);
        this.context = context;
    }

    public LoadResult load(JobContext params) {
        LoadResult result = new LoadResult();
        // Checked before any work: a cancelled job returns an empty result with neither an image
        // nor an error.
        if (params.isCancelled()) {
            return result;
        }
        ImageRequest request = getRequest();
        LoadCallback callback = getCallback();
        params.setMode(JobContext.MODE_CPU);

        Bitmap image = null;
        try {
            image = decodeCached(params);
        } catch (Throwable e) {
            result.setError(e);
        }
        // EXIF is read once and shared by the thumbnail and full decodes for orientation; it may
        // be null, which the thumbnail stage treats as having no thumbnail.
        final ExifInterface exifInterface = ImageDecoder.readExif(request.source);
        if (image == null) {
            try {
                if (!params.isCancelled()) {
                    image = decodePlaceholder(params, exifInterface);
                }
            } catch (Throwable e) {
                result.setError(e);
            }
        }
        // 没有缓存可用时，解码结果需写回缓存
        boolean reloadThumbnail = image == null;
        if (image == null) {
            try {
                // The thumbnail path only runs for sampleSize 4 or more; for example, a request
                // with sampleSize 2 goes straight to the full decode.
                if (!params.isCancelled() && request.sampleSize >= 4) {
                    image = decodeThumbnail(params, exifInterface);
                }
            } catch (Throwable e) {
                result.setError(e);
            }
        }
        try {
            if (image == null && !params.isCancelled()) {
                image = decodeFull(params, exifInterface);
            }
        } catch (Throwable e) {
            result.setError(e);
        }
        if (image != null) {
            // Only images that did not come from the cache or a placeholder are written back, and
            // only when downsampled; a sampleSize 1 result is never stored.
            if (reloadThumbnail && request.sampleSize > 1) {
                try {
                    callback.storeThumbnail(request, BitmapUtils.toByteArray(image));
                } catch (Throwable ignored) {
                    // 写入缓存失败不影响加载结果
                }
            }
            result.setImage(new BitmapValue(image));
        }
        return result;
    }

    /**
     * 解码已有的缓存
     * 
     * @param params 任务参数
     * @return 如果解码成功，返回图片信息，否则返回null
     */
    private Bitmap decodeCached(JobContext params) {
        LoadCallback callback = getCallback();
        BytesBuffer pool = ImageDecoder.getBitmapPool();
        try {
            // When the callback reports an entry, the bytes at pool.data from pool.offset for
            // pool.length are decoded with sample size 1, taking the cached bytes as stored.
            if (callback.hasCacheEntry(getRequest(), pool)) {
                final BitmapFactory.Options options = getDecodeOptions(1);
                return ImageDecoder.decodeBitmapFromBytes(params, pool.data, pool.offset, pool.length, options);
            }
        } finally {
            // The pool is passed back in finally, so it is returned whether there was no entry,
            // the decode succeeded, or it threw.
            ImageDecoder.setBitmapPool(pool);
        }
        return null;
    }

    /**
     * 解码占位图，目前总是返回null
     * 
     * @param params 任务参数
     * @param exifInterface EXIF信息
     * @return 返回null
     */
    private Bitmap decodePlaceholder(JobContext params, ExifInterface exifInterface) {
        return null;
    }

    /**
     * 解码缩略图
     * 
     * @param params 任务参数
     * @param exifInterface EXIF信息
     * @return 如果解码成功，返回图片信息，否则返回null
     */
    private Bitmap decodeThumbnail(JobContext params, ExifInterface exifInterface) {
        // Without EXIF there is no embedded thumbnail, so this stage yields nothing and the full
        // decode runs.
        if (exifInterface == null) {
            return null;
        }
        final ImageRequest request = getRequest();
        BitmapFactory.Options options;
        // First asks for options from the source alone; only if that yields null is the EXIF
        // thumbnail read and its bytes passed instead.
        options = ImageDecoder.decodeOptions(request.source, null);
        byte[] jpegThumb = null;
        if (options == null) {
            jpegThumb = exifInterface.getThumbnail();
            options = ImageDecoder.decodeOptions(request.source, jpegThumb);
        }
        if (options == null) {
            return null;
        }

        // Targets stay -1 when bounds cannot be read, so any thumbnail passes the size check
        // below.
        int targetWidth = -1;
        int targetHeight = -1;
        final BitmapFactory.Options bounds = ImageDecoder.readBounds(request.source);
        if (bounds != null) {
            // The target is the full image size divided by sampleSize; for example, 4000x3000 at
            // sampleSize 4 gives 1000x750.
            targetWidth = bounds.outWidth / request.sampleSize;
        }
        if (bounds != null) {
            targetHeight = bounds.outHeight / request.sampleSize;
        }
        final int sampleWidth = options.outWidth;
        final int sampleHeight = options.outHeight;
        // A thumbnail smaller than the target in either dimension is rejected, for example 160x120
        // against 1000x750, leaving the full decode to run.
        if (sampleWidth < targetWidth || sampleHeight < targetHeight) {
            return null;
        }

        // The thumbnail bytes have not been read yet when the first decodeOptions call already
        // succeeded.
        if (jpegThumb == null) {
            jpegThumb = exifInterface.getThumbnail();
        }
        if (jpegThumb == null) {
            return null;
        }
        // The sample size is derived from the options' outWidth and outHeight against the target,
        // so the thumbnail is reduced only as far as the target allows.
        final int inSampleSize = ImageDecoder.computeSampleSize(options, targetWidth, targetHeight, false, 0.0f, 0);

        BitmapFactory.Options decodeOptions;
        decodeOptions = getDecodeOptions(inSampleSize);
        Bitmap thumbnail = ImageDecoder.decodeBitmapFromBytes(params, jpegThumb, 0, jpegThumb.length,
                decodeOptions);
        if (thumbnail != null) {
            // The EXIF thumbnail gets the same orientation correction as the full image, so both
            // paths return an upright bitmap.
            thumbnail = BitmapUtils.correctOrientation(thumbnail, exifInterface);
        }
        return thumbnail;
    }

    /**
     * 解码完整图
     * 
     * @param params 任务参数
     * @param exifInterface EXIF信息
     * @return 如果解码成功，返回图片信息，否则返回null
     */
    private Bitmap decodeFull(JobContext params, ExifInterface exifInterface)
            throws IOException {
        final ImageRequest request = getRequest();

        // The full decode applies the request's sampleSize directly, with no bounds-based
        // adjustment here.
        final BitmapFactory.Options options = getDecodeOptions(request.sampleSize);
        Bitmap full = ImageDecoder.decodeBitmap(params, request.source, options);
        if (full != null && exifInterface != null) {
            full = BitmapUtils.correctOrientation(full, exifInterface);
        }
        return full;
    }

    /**
     * 获取解码选项
     * 
     * @param sampleSize 取样尺寸
     * @return 返回取样参数
     */
    private BitmapFactory.Options getDecodeOptions(int sampleSize) {
        // Options are built once per task and reused, and each call overwrites inSampleSize, so a
        // later stage never inherits an earlier stage's value.
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = getRequest().config;
            // Dithering is turned on for RGB_565 to soften banding from the reduced colour depth.
            if (decodeOptions.inPreferredConfig == Bitmap.Config.RGB_565) {
                decodeOptions.inDither = true;
            }
        }
        decodeOptions.inSampleSize = sampleSize;
        return decodeOptions;
    }

}
