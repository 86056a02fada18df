/*
 * AsyncTask that reads JSON from the given stream with Gson into callback.type on a background
 * thread. It closes the reader whether parsing succeeds or throws. It then passes the result to
 * callback.onResult on the main thread.
 */
package com.tencent.mv.view;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class JsonParseTask extends AsyncTask<Void, Void, Object> {
    final InputStream stream;
    final JsonCallback callback;

    JsonParseTask(InputStream stream, JsonCallback callback) {
        this.stream = stream;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return parseJson(params);
    }

    protected Object parseJson(Void... params) {
        // With no charset given, InputStreamReader decodes with the platform default charset.
        InputStreamReader reader = new InputStreamReader(stream);
        try {
            return new Gson().fromJson(reader, callback.type);
        } finally {
            try {
                // Closing the reader also closes the wrapped stream opened by JsonFileLoader.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // onPostExecute runs on the main thread, so onResult may touch views directly.
        callback.onResult(o);
    }
}
