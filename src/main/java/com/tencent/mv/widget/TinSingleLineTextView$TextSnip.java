package com.tencent.mv.widget;

import android.graphics.Paint;
import android.text.TextPaint;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

/**
 * One piece of single-line text, cut to a width and measured once so that drawing needs no layout.
 */
public class TinSingleLineTextView$TextSnip
  implements Serializable
{
  private static Paint.FontMetrics mFontMetrics;
  /**
   * Shared by all snips, so initTextSnip must not run on two threads at once.
   */
  private static TextPaint mTextPaint = new TextPaint(1);
  public int mColor;
  public String mContent;
  public int mContentWidth;
  public String mRawContent;
  public int mSize;
  public float x;
  public float y;

  public TinSingleLineTextView$TextSnip()
  {
    Class clazz = NotDoVerifyClasses.class;
  }

  public static TinSingleLineTextView$TextSnip create(String content, int textSize, int textColor, int maxWidth, int left)
  {
    TinSingleLineTextView$TextSnip snip = new TinSingleLineTextView$TextSnip();
    initTextSnip(snip, content, textSize, textColor, maxWidth, left);
    return snip;
  }

  public static void initTextSnip(TinSingleLineTextView$TextSnip snip, String content, int textSize, int textColor, int maxWidth, int left)
  {
    StringBuilder target = new StringBuilder();
    snip.mRawContent = content;
    snip.mSize = textSize;
    snip.mColor = textColor;
    if (snip.mRawContent == null)
      snip.mRawContent = "";
    mTextPaint.setTextSize(snip.mSize);
    mFontMetrics = mTextPaint.getFontMetrics();
    // trim end characters if overwidth, append ... at end if needed
    int charNum = mTextPaint.breakText(snip.mRawContent, 0, snip.mRawContent.length(), true, maxWidth, null);
    if (charNum < snip.mRawContent.length())
    {
      target.append(snip.mRawContent.substring(0, charNum));
      target.append("...");
      String resultText = target.toString();
      mTextPaint.measureText(resultText, 0, resultText.length());
      // The "..." adds width, so characters are dropped one at a time until the whole fits or none
      // are left. For example, if "abcdef" fits but "abcdef..." does not, "abcde..." is tried next.
      while (charNum > 0 && mTextPaint.measureText(resultText, 0, resultText.length()) > maxWidth)
      {
        target.delete(0, target.length());
        charNum -= 1;
        target.append(snip.mRawContent.substring(0, charNum));
        target.append("...");
        resultText = target.toString();
      }
      snip.mContent = target.toString();
    }
    else
    {
      snip.mContent = snip.mRawContent;
    }
    // Rounded up so that summed widths never come out short.
    snip.mContentWidth = ((int)Math.ceil(mTextPaint.measureText(snip.mContent, 0, snip.mContent.length())));
    snip.x = left;
    // A baseline at |ascent| puts the top of the tallest glyphs at y = 0.
    snip.y = Math.abs(mFontMetrics.ascent);
  }
}
