/*
 * ScrollView subclass that adds no behaviour of its own: the three constructors pass straight to
 * ScrollView, and onMeasure only calls the superclass.
 */
package com.tencent.mv.view.module.profile.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ArtistTagListScrollView extends ScrollView {

    public ArtistTagListScrollView(Context context) {
        super(context);
    }


    public ArtistTagListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtistTagListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
