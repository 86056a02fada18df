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

/**
 * Draws a list of pre-measured TextSnips on one line, each at its own x and y.
 */
public class TinSingleLineTextView extends View {
	private static final String TAG = TinSingleLineTextView.class.getSimpleName();

	private ArrayList<TinSingleLineTextView$TextSnip> snips = new ArrayList<TinSingleLineTextView$TextSnip>();
	private Rect bounds = new Rect();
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

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw time is recorded under this name; begin and end must stay paired.
		TimeRecord record = TimeTracer.begin(TAG + ".onDraw@cost");

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int leftPadding = getPaddingLeft();
		int rightPadding = getPaddingRight();
		int topPadding = getPaddingTop();
		int bottomPadding = getPaddingBottom();

		bounds.set(leftPadding, topPadding, width - rightPadding, height - bottomPadding);
		canvas.save();
		// From here on, snip coordinates are relative to the padded top-left corner. restore()
		// undoes the shift.
		canvas.translate(leftPadding, topPadding);

		for (TinSingleLineTextView$TextSnip snip: snips) {
			// skip snips that start beyond the right bound
			if (snip.x >= bounds.width()) {
				continue;
			}

			// Size and color are set for each snip because one paint is shared by all of them.
			paint.setTextSize(snip.mSize);
			paint.setColor(snip.mColor);
			// No clip is set, so a snip that starts inside the bound is drawn in full.
			canvas.drawText(snip.mContent, 0, snip.mContent.length(), snip.x, snip.y, paint);
		}
		canvas.restore();

		TimeTracer.end(record);

	}

}
