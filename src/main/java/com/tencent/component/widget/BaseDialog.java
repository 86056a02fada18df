package com.tencent.component.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Dialog that refuses to show once its activity is finishing, where showing would fail.
 */
public class BaseDialog extends Dialog
{
  public BaseDialog(Context context)
  {
    super(context);
  }

  public BaseDialog(Context context, int theme)
  {
    super(context, theme);
  }

  /** True when the activity behind the dialog's context is finishing. */
  protected boolean isShowBlocked()
  {
    Context context = getContext();
    while (context instanceof ContextWrapper && !(context instanceof Activity))
      context = ((ContextWrapper)context).getBaseContext();
    return context instanceof Activity && ((Activity)context).isFinishing();
  }

  @Override
  public void show()
  {
    if (!isShowBlocked())
      super.show();
  }
}
