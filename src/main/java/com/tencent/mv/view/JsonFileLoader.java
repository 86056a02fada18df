/*
 * loadJsonAsync checks the name and opens the stream on the calling thread. Only then does it hand
 * the stream to a JsonParseTask. So a bad name or a file found in neither place throws at the call
 * site, and the callback is never called. Once the task starts, it owns the stream and closes it
 * after parsing.
 */
package com.tencent.mv.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * json文件加载辅助类
 * 从assets或者sdcard中获取json文件，并且异步解析后，在主线程通知UI
 * <p>
 * 加载顺序，sdcard->assets->FileNotFound
 */
@SuppressWarnings("unchecked") public class JsonFileLoader {

    public JsonFileLoader() {

    }

    /**
     * 异步加载解析后的Json对象
     *
     * @param fileName 文件名，不包括路径
     */
    public static void loadJsonAsync(Context context, String fileName, JsonCallback callback) {
        // validateFileName runs first so that openStream never joins a path fragment onto
        // basePath.
        validateFileName(fileName);

        InputStream stream = openStream(context, fileName);

        parseJsonAsync(stream, callback);
    }

    @NonNull private static InputStream openStream(Context context, String fileName) {
        // The file name is appended directly to this directory, which is why validateFileName
        // rejects any name containing "/".
        String basePath = "/sdcard/com.tencent.mv/";
        InputStream stream = null;
        try {
            stream = new FileInputStream(basePath + fileName);
        } catch (FileNotFoundException e) {
            // ignore
        }

        // The assets lookup runs only when the sdcard open failed, so a file at the sdcard path
        // takes precedence over an asset of the same name.
        if (stream == null) {
            try {
                stream = context.getAssets().open(fileName);
            } catch (IOException e) {
                // ignore
            }
        }

        if (stream == null) {
            FileNotFoundException exception = new FileNotFoundException(
                    String.format("File %s not found neither in %s nor in %s", fileName, basePath, "assets"));
            // The checked exception is wrapped in a RuntimeException, so callers need not declare
            // it. The message names both places that were tried.
            throw new RuntimeException(exception);
        }
        return stream;
    }

    private static void validateFileName(String fileName) {
        // TextUtils.isEmpty is true for both null and "", so either one is rejected here.
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("Argument fileName can not be null!!");
        }

        if (fileName.contains("/")) {
            throw new IllegalArgumentException("Argument fileName can not be a path");
        }
    }

    private static <T> void parseJsonAsync(InputStream stream, JsonCallback<T> callback) {
        JsonParseTask task = new JsonParseTask(stream, callback);
        task.execute();
    }
}
