/*
 * Draws a row of pre-measured text pieces on one line without TextView layout. TextSnip.create
 * measures a string once with a shared static paint. It cuts the string with "..." to fit a
 * maximum width and stores its x and baseline y. TextSnipList keeps a sum of the widths of the
 * pieces it holds. setTextSnips copies the pieces into the view, and onDraw paints each one at its
 * position inside the padding.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.debug.TimeTracer.TimeRecord;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.Collection;

public class TinSingleLineTextView extends View {
	private static final String TAG = TinSingleLineTextView.class.getSimpleName();

	/**
	 * Filled by setTextSnips. Later changes to the caller's list do not affect drawing, though the
	 * TextSnip objects themselves are shared.
	 */
	private ArrayList<TextSnip> snips = new ArrayList<TextSnip>();
	private Rect bounds = new Rect();
	/**
	 * One paint is reused for every snip. onDraw sets its size and color again for each snip.
	 */
	private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public TinSingleLineTextView(Context context) {
		super(context);
		Class clazz = NotDoVerifyClasses.class;
	}

	public TinSingleLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Class clazz = NotDoVerifyClasses.class;
	}

	public TinSingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Class clazz = NotDoVerifyClasses.class;
	}

	/**
	 * Replaces the snips drawn, for example with a TextSnipList of TextSnip.create results.
	 */
	public void setTextSnips(ArrayList<TextSnip> textSnips) {
		snips.clear();
		snips.addAll(textSnips);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TimeRecord record = TimeTracer.begin(TAG + ".onDraw@cost");

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int leftPadding = getPaddingLeft();
		int rightPadding = getPaddingRight();
		int topPadding = getPaddingTop();
		int bottomPadding = getPaddingBottom();

		// bounds is the padded content box. Only its width is used, to skip snips.
		bounds.set(leftPadding, topPadding, width - rightPadding, height - bottomPadding);
		canvas.save();
		// After this translate, each snip's x and y are relative to the content box, not the
		// view's edge.
		canvas.translate(leftPadding, topPadding);

		for (TextSnip snip: snips) {
			// skip snips that start beyond the right bound
			if (snip.x >= bounds.width()) {
				continue;
			}

			paint.setTextSize(snip.mSize);
			paint.setColor(snip.mColor);
			// This loop does not trim a snip that starts inside the box but runs past its right
			// edge.
			canvas.drawText(snip.mContent, 0, snip.mContent.length(), snip.x, snip.y, paint);
		}
		canvas.restore();

		TimeTracer.end(record);

	}

    public static class TextSnip
      implements Serializable
    {
      /**
       * Static and shared by every call. initTextSnip sets the text size before each measurement,
       * and the metrics read there set y.
       */
      private static Paint.FontMetrics mFontMetrics;
      private static TextPaint mTextPaint = new TextPaint(1);
      public int mColor;
      public String mContent;
      /**
       * Width of mContent in pixels, rounded up. TextSnipList adds these widths together.
       */
      public int mContentWidth;
      public String mRawContent;
      public int mSize;
      public float x;
      public float y;

      public TextSnip()
      {
        Class clazz = NotDoVerifyClasses.class;
      }

      public static TextSnip create(String content, int textSize, int textColor, int maxWidth, int left)
      {
        TextSnip snip = new TextSnip();
        initTextSnip(snip, content, textSize, textColor, maxWidth, left);
        return snip;
      }

      /**
       * maxWidth and left are in pixels. A null content is treated as an empty string.
       */
      public static void initTextSnip(TextSnip snip, String content, int textSize, int textColor, int maxWidth, int left)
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
          // If charNum reaches 0, the result is just "..." even when that is wider than maxWidth.
          snip.mContent = target.toString();
        }
        else
        {
          snip.mContent = snip.mRawContent;
        }
        snip.mContentWidth = ((int)Math.ceil(mTextPaint.measureText(snip.mContent, 0, snip.mContent.length())));
        snip.x = left;
        // y is the baseline. The ascent is negative, so its absolute value places the top of the
        // text at the top edge of the content box.
        snip.y = Math.abs(mFontMetrics.ascent);
      }
    }

    public static class TextSnipList extends ArrayList<TinSingleLineTextView.TextSnip>
    {
      /**
       * Running sum of mContentWidth for added snips. For example, widths 40 and 25 give 65. Only
       * the add and addAll overrides change it.
       */
      private int mTotalContentWidth = 0;

      public TextSnipList()
      {
        Class clazz = NotDoVerifyClasses.class;
      }

      @Override
      public boolean add(TinSingleLineTextView.TextSnip snip)
      {
        boolean ret = super.add(snip);
        if (ret)
          this.mTotalContentWidth += snip.mContentWidth;
        return ret;
      }

      @Override
      public void add(int location, TinSingleLineTextView.TextSnip snip)
      {
        // This insert returns no flag, so the width is always added.
        super.add(location, snip);
        this.mTotalContentWidth += snip.mContentWidth;
      }

      @Override
      public boolean addAll(Collection<? extends TinSingleLineTextView.TextSnip> collection)
      {
        boolean ret = super.addAll(collection);
        if (ret)
        {
          for (TinSingleLineTextView.TextSnip snip : collection)
          {
            this.mTotalContentWidth += snip.mContentWidth;
          }
        }
        return ret;
      }

      @Override
      public boolean addAll(int location, Collection<? extends TinSingleLineTextView.TextSnip> collection)
      {
        boolean ret = super.addAll(location, collection);
        if (ret)
        {
          for (TinSingleLineTextView.TextSnip snip : collection)
          {
            this.mTotalContentWidth += snip.mContentWidth;
          }
        }
        return ret;
      }

      public int getTotalContentWidth()
      {
        return this.mTotalContentWidth;
      }
    }
}
