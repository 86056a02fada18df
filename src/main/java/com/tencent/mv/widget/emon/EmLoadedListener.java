/*
 * Notified on the main thread after remote emoticon images load.
 */
package com.tencent.mv.widget.emon;

public interface EmLoadedListener {
    void onLoaded();
}
