/*
 * Lazily creates the single MediaStateReceiver that StorageUtils registers for media events,
 * through LazyValue's cached get.
 */
package com.tencent.component.utils;

import android.content.BroadcastReceiver;

final class MediaReceiverHolder extends LazyValue<BroadcastReceiver, Void>
{
    @Override
    protected BroadcastReceiver create(Void param)
    {
        return new MediaStateReceiver(this);
    }
}
