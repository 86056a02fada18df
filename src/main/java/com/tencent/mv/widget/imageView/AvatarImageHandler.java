/*
 * Delivers avatar events on the handler's looper thread. A refresh message invalidates the view
 * carried in obj. A loaded message hands the drawable and the arg1 tag to the view's
 * onImageLoaded, then clears the result and the message references. Messages with a null obj are
 * ignored.
 */
package com.tencent.mv.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class AvatarImageHandler extends TimedHandler
{
    static final int WHAT_EVENT_REFRESH = 1;
    static final int WHAT_EVENT_LOADED = 65535;

    AvatarImageHandler(Looper looper) {
        super(looper);
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            switch(msg.what) {
                case WHAT_EVENT_REFRESH:
                    TinAvatarImageView view = (TinAvatarImageView)msg.obj;
                    view.invalidate();
                    break;
                case WHAT_EVENT_LOADED:
                    AvatarImageResult result = (AvatarImageResult)msg.obj;
                    result.view.onImageLoaded(result.drawable, msg.arg1);
                    // Nulling these fields after delivery drops the references the result and the
                    // message still hold to the view and the drawable.
                    result.view = null;
                    result.drawable = null;
                    msg.obj = null;
                    break;
            }
        }
    }
}
