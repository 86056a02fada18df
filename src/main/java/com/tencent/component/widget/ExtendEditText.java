package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's edit box, used in layouts by this name.
 */
public class ExtendEditText extends EditText
{
  public ExtendEditText(Context context)
  {
    super(context);
  }

  public ExtendEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ExtendEditText(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
