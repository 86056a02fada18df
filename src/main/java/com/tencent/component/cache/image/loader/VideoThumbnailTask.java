/*
 * Produces a video thumbnail bitmap for a request in two attempts. It first extracts a mini
 * thumbnail from the file with ThumbnailUtils. If that yields nothing or throws, it looks the file
 * up in the external MediaStore video table and fetches the stored mini thumbnail. Both attempts
 * handle only file sources, so any other source gives an empty result. Errors are recorded on the
 * result, and a failure in the second attempt overwrites one from the first.
 */
package com.tencent.component.cache.image.loader;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.tencent.component.cache.image.FileImageSource;
import com.tencent.component.cache.image.ImageRequest;
import com.tencent.component.cache.image.ImageSource;
import com.tencent.component.cache.image.image.BitmapValue;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.Preconditions;
import com.tencent.component.utils.StorageUtils;

/**
 * 异步视频缩略图加载任务
 */
public final class VideoThumbnailTask extends BaseLoadTask {

    private static final String[] PROJECTION = new String[] {
            "DISTINCT _id", // 0
            "_data", // 1
    };

    private final Context context;

    @Override
    public LoadResult run(JobContext params) {
        return load(params);
    }

    public VideoThumbnailTask(Context context, LoadCallback callback, ImageRequest request) {
        super(callback, request);
        // A context is required because the MediaStore lookup goes through its content resolver.
        Preconditions.check(context != null);
        this.context = context;
    }

    public LoadResult load(JobContext params) {
        LoadResult result = new LoadResult();
        if (params.isCancelled()) {
            return result;
        }

        ImageRequest request = getRequest();
        params.setMode(JobContext.MODE_CPU);

        Bitmap image = null;
        try {
            image = decodeVideoThumbnail(request.source);
        } catch (Throwable e) {
            result.setError(e);
        }

        if (image == null) {
            try {
                image = loadMediaStoreThumbnail(request.source);
            } catch (Throwable e) {
                result.setError(e);
            }
        }

        if (image != null) {
            result.setImage(new BitmapValue(image));
        }
        return result;
    }

    /**
     * 加载视频缩略图
     * 
     * @param source 视频路径
     * @return 返回视频缩略图
     */
    @SuppressLint("NewApi")
    private Bitmap decodeVideoThumbnail(ImageSource source) {
        // ThumbnailUtils.createVideoThumbnail is called only on API level 8 and up, where that
        // class exists.
        if (Build.VERSION.SDK_INT >= 8 && source instanceof FileImageSource) {
            String videoPath = source.getPath();
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        }
        return null;
    }

    /**
     * 通过{@link android.provider.MediaStore MediaStore}获取视频缩略图
     * 
     * @param source 视频路径
     * @return 返回视频缩略图
     */
    private Bitmap loadMediaStoreThumbnail(ImageSource source) {
        Bitmap bitmap = null;
        // Paths that StorageUtils classifies as data or app paths are skipped and never queried.
        if (source instanceof FileImageSource && !StorageUtils.isDataOrAppPath(source.getPath())) {
            Cursor cursor = null;
            long origId = -1;
            try {
                cursor = queryVideoByPath(source.getPath());
                // Only the first matching row is used; an empty cursor, a null cursor or a missing
                // _id column leaves the result null.
                if (cursor != null && cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    if (idIndex != -1 && cursor.moveToFirst()) {
                        origId = cursor.getLong(idIndex);
                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), origId,
                                MediaStore.Video.Thumbnails.MINI_KIND, null);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even when the thumbnail lookup
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bitmap;
    }

    /**
     * 按视频路径从{@link android.provider.MediaStore MediaStore}中查询视频
     * 
     * @param path 视频路径
     * @return 返回查询结果的{@link android.database.Cursor Cursor}
     */
    private Cursor queryVideoByPath(String path) {
        // Matches the _data column against the given path while ignoring case, so two case
        // variants of the same path find the same row.
        final String where = "_data=? COLLATE NOCASE";
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final ContentResolver resolver = context.getContentResolver();
        return resolver.query(uri, PROJECTION, where, new String[] {path}, null);
    }

}
