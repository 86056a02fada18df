/*
 * Lazy holder behind DownloadManager.getInstance: create builds the manager from the given
 * Context, passing null as the holder argument.
 */
package com.tencent.mv.common.download;

import android.content.Context;

import com.tencent.component.utils.LazyValue;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class DownloadManagerHolder extends LazyValue<DownloadManager, Context>
{
    DownloadManagerHolder() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected DownloadManager create(final Context context) {
        return new DownloadManager(context, null);
    }
}
