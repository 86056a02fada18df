/*
 * Bridges job cancellation to bitmap decoding: when the job is cancelled, it asks the decode that
 * uses the held options to stop.
 */
package com.tencent.component.cache.image.decode;

import android.graphics.BitmapFactory;

import com.tencent.component.thread.CancelListener;

class DecodeCancelHandler implements CancelListener {

    BitmapFactory.Options options;

    public DecodeCancelHandler(BitmapFactory.Options options) {
        this.options = options;
    }

    @Override
    public void onCancel() {
        options.requestCancelDecode();
    }
}
