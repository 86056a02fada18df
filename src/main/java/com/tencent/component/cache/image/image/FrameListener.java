/*
 * Callback that GifImage invokes with each decoded GifFrame on the main thread.
 */
package com.tencent.component.cache.image.image;

import com.tencent.component.utils.gif.GifFrame;

public abstract interface FrameListener
{
    public abstract void onFrame(GifFrame frame);
}
