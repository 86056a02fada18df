/*
 * Declares a TextView subclass whose three constructors forward to TextView's matching
 * constructors and add no behavior of their own.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinTextView extends TextView
{
  public TinTextView(Context context)
  {
    super(context);
    Class clazz = NotDoVerifyClasses.class;
  }

  public TinTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    Class clazz = NotDoVerifyClasses.class;
  }

  public TinTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    Class clazz = NotDoVerifyClasses.class;
  }
}
