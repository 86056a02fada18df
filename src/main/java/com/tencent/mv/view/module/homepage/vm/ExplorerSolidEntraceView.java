/*
 * Frame layout that inflates a gift notice layout into itself and gives it a one-color background
 * with rounded corners drawn in code. It shows a count as "+N" text. All three constructors run
 * the same init, so the child views exist as soon as the view is built.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ExplorerSolidEntraceView extends FrameLayout
{
  /**
   * Set from the inflated layout in initViews; setTotalCollectCount relies on it being non-null.
   */
  private TinTextView giftInfoView;

  public ExplorerSolidEntraceView(Context context)
  {
    super(context);
    init();
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public ExplorerSolidEntraceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public ExplorerSolidEntraceView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  private void init()
  {
    initViews();
  }

  private void initViews()
  {
    // Passing this as the root attaches the inflated views to this frame, so the returned view is
    // this view itself.
    View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_get_gift_notify, this);
    ImageView blurBackground = (ImageView)rootView.findViewById(ViewIds.blur_bg);
    this.giftInfoView = ((TinTextView)rootView.findViewById(ViewIds.gift_info));
    // The size is 180×192 dp converted to pixels, so the background scales with screen density;
    // the bitmap is filled with one color before its corners are cut at a 10 dp radius.
    Bitmap background = Bitmap.createBitmap(DimenUtil.dipToPx(getContext(), 180.0F), DimenUtil.dipToPx(getContext(), 192.0F), Bitmap.Config.ARGB_8888);
    background.eraseColor(-1174405120);
    Bitmap roundedBackground = toRoundedBitmap(background, DimenUtil.dipToPx(getContext(), 10.0F));
    blurBackground.setImageDrawable(new BitmapDrawable(roundedBackground));
  }

  /**
   * Returns a new bitmap the same size as source, with corners rounded by radius pixels; the
   * source is only read.
   */
  public static Bitmap toRoundedBitmap(Bitmap source, int radius)
  {
    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
    RectF rectF = new RectF(rect);
    float cornerRadius = radius;
    paint.setAntiAlias(true);
    // Clears the new bitmap to fully transparent, so pixels outside the rounded rect stay clear.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(-12434878);
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    // With SRC_IN, source pixels are kept only where the rounded rect was painted. The rect works
    // as a mask and the corners stay transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(source, rect, rect, paint);
    return output;
  }

  public void setTotalCollectCount(int count)
  {
    TinTextView textView = this.giftInfoView;
    // Negative counts show as zero: -3 gives "+0" and 5 gives "+5".
    if (count < 0)
      count = 0;
    textView.setText("+" + count);
  }
}
