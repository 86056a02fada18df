/*
 * Runs the batched load message on the main looper: it calls onLoaded on the listener if the weak
 * reference still holds one, and returns false so the Handler's own handleMessage also runs.
 */
package com.tencent.mv.widget.emon;

import android.os.Handler;
import android.os.Message;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmMessageCallback implements Handler.Callback{
    final  RemoteEmDrawableLoader loader;

    EmMessageCallback(RemoteEmDrawableLoader loader) {
        this.loader = loader;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message's content is not read; any message delivered here triggers onLoaded.
        EmLoadedListener listener = loader.listenerRef==null ? null : loader.listenerRef.get();
        if ( listener!=null ) {
            listener.onLoaded();
        }
        return false;
    }
}
