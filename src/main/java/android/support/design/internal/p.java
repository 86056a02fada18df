package android.support.design.internal;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.bs;
import android.support.v4.view.fn;
import android.view.View;

/**
 * Insets listener that copies the received insets into the layout's rect field b.
 */
class p
  implements bs
{
  final ScrimInsetsFrameLayout a;

  p(ScrimInsetsFrameLayout layout)
  {
    this.a = layout;
  }

  @Override
  public fn onApplyWindowInsets(View view, fn insets)
  {
    // The rect is created once and then reused on every later call.
    if (this.a.b == null)
      this.a.b = new Rect();
    this.a.b.set(insets.a(), insets.b(), insets.c(), insets.d());
    ScrimInsetsFrameLayout layout = this.a;
    // nothing to draw without insets or a scrim
    boolean bool = (this.a.b.isEmpty()) || (this.a.a == null);
    layout.setWillNotDraw(bool);
    ViewCompat.d(this.a);
    return insets.f();
  }
}
