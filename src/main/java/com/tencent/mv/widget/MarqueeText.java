/*
 * TextView subclass that always reports itself focused and passes focus changes to the superclass
 * only when focus is gained. TextView runs its marquee only while the view is focused or selected,
 * so the scrolling keeps going after focus moves elsewhere.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MarqueeText extends TinTextView {
	
    public MarqueeText(Context context){
        super(context);
        // Referencing this class keeps the class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
    public MarqueeText(Context context, AttributeSet attrs){
        super(context, attrs);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

	@Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss is dropped, so the superclass never handles being unfocused.
        if(focused)super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if(focused)super.onWindowFocusChanged(focused);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
