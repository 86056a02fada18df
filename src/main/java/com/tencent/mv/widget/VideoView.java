package com.tencent.mv.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * VideoView of the splash, sign-in and guide screens.
 */
public class VideoView extends android.widget.VideoView
{
    public VideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setVideoUri(Uri uri)
    {
        setVideoURI(uri);
    }
}
