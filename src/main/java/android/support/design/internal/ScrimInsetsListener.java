package android.support.design.internal;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

/**
 * Insets listener that copies the received insets into the layout's rect field insets.
 */
class ScrimInsetsListener
  implements OnApplyWindowInsetsListener
{
  final ScrimInsetsFrameLayout layout;

  ScrimInsetsListener(ScrimInsetsFrameLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
  {
    // The rect is created once and then reused on every later call.
    if (this.layout.insets == null)
      this.layout.insets = new Rect();
    this.layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    // nothing to draw without insets or a scrim
    this.layout.setWillNotDraw((this.layout.insets.isEmpty()) || (this.layout.insetForeground == null));
    ViewCompat.postInvalidateOnAnimation(this.layout);
    return insets.consumeSystemWindowInsets();
  }
}
