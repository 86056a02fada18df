/*
 * Resolves an emoticon name to a drawable: first from EmCache, then through EmTable using the
 * "[em]name[/em]" form, caching what it finds. It returns null when the context is gone or the
 * name is not in the table.
 */
package com.tencent.mv.widget.emon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

public class EmDrawableLoader {
    /**
     * Held weakly so the loader does not keep the Context alive; once it is collected, cache hits
     * still return but misses give null.
     */
    private WeakReference<Context> contextRef;

    public EmDrawableLoader(Context ctx) {
        contextRef = new WeakReference<Context>(ctx);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public Drawable getDrawable(String emName) {
        if (contextRef == null)
            return null;
        Drawable drawable = EmCache.getInstance().get(emName);
        if (drawable == null) {
            Context context = contextRef.get();
            if (null == context) {
                return null;
            }
            // For emName "e100" the lookup key is "[em]e100[/em]"; the index is range-checked
            // against entries before use.
            int emInt = EmTable.indexOf("[em]" + emName + "[/em]");

            if (emInt > -1 && emInt < EmTable.entries.length) {
                drawable = EmTable.getDrawable(emInt, context);
                EmCache.getInstance().put(emName, drawable);
            }
        }
        return drawable;
    }
}
