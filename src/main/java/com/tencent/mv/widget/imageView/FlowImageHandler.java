/*
 * Delivers flow-image load outcomes on the handler's looper. WHAT_INSERT passes the drawable and
 * the arg1 tag to the view's onImageLoaded, and WHAT_FAILED passes the tag to onImageFailed. Each
 * case then clears the references held by the result and the message. Other what values and a null
 * obj are ignored.
 */
package com.tencent.mv.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class FlowImageHandler extends TimedHandler
{
    static final int WHAT_INSERT = 2;
    static final int WHAT_FAILED = 3;

    FlowImageHandler(Looper looper) {
        super(looper);
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            // The cast runs before the what value is checked, so every non-null obj sent to this
            // handler must be a FlowImageResult.
            FlowImageResult result = (FlowImageResult)msg.obj;
            switch(msg.what) {
                case WHAT_INSERT:
                    result.view.onImageLoaded(result.drawable, msg.arg1);
                    result.view = null;
                    result.drawable = null;
                    msg.obj = null;
                    break;
                case WHAT_FAILED:
                    result.view.onImageFailed(msg.arg1);
                    result.view = null;
                    msg.obj = null;
                    break;
            }
        }
    }
}
