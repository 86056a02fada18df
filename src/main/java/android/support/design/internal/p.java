package android.support.design.internal;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Insets listener that copies the received insets into the layout's rect field b.
 */
class p
  implements OnApplyWindowInsetsListener
{
  final ScrimInsetsFrameLayout a;

  p(ScrimInsetsFrameLayout layout)
  {
    this.a = layout;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
  {
    // The rect is created once and then reused on every later call.
    if (this.a.insets == null)
      this.a.insets = new Rect();
    this.a.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    ScrimInsetsFrameLayout layout = this.a;
    // nothing to draw without insets or a scrim
    boolean bool = (this.a.insets.isEmpty()) || (this.a.insetForeground == null);
    layout.setWillNotDraw(bool);
    ViewCompat.postInvalidateOnAnimation(this.a);
    return insets.consumeSystemWindowInsets();
  }
}
