package com.tencent.mv.widget.emon;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Emoticons shipped with the app ("[em]eNNN[/em]" keys). None are shipped, so every emoticon is
 * fetched from its URL (RemoteEmDrawableLoader).
 */
final class EmTable {
    static final String[] entries = new String[0];

    static int indexOf(String key) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    static Drawable getDrawable(int index, Context context) {
        return null;
    }
}
