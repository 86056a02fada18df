/*
 * Re-reads the external storage state into StorageUtils' cached status each time a registered
 * media broadcast arrives; the holder passed to its constructor is not kept.
 */
package com.tencent.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaStateReceiver extends BroadcastReceiver
{
    MediaStateReceiver(MediaReceiverHolder outer)
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        StorageUtils.refreshExternalStorageStatus();
    }
}
