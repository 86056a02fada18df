/*
 * Draws a shared list of AnimationElements in list order. It holds the list's monitor while
 * drawing, the same monitor the controller holds while removing finished elements.
 */
package com.tencent.mv.widget.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AnimationView extends View
{
    private ArrayList<AnimationElement> elements;

    public AnimationView(Context context)
    {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setElements(ArrayList<AnimationElement> elements)
    {
        this.elements = elements;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // setElements must have been called before the first draw; a null list fails here.
        synchronized (this.elements)
        {
            for (int i = 0; i < this.elements.size(); i++)
                this.elements.get(i).draw(canvas);
        }
    }
}
