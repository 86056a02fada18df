/*
 * A clickable rounded-rectangle view whose outline is traced by a percent and which fills in solid
 * when checked. Every setter edits the one shared config in place and then calls renderer.update,
 * which rebuilds only what changed and invalidates the view. onDraw then paints from the renderer.
 * Clicks toggle the checked state, and the listener is told only on a real change. An animator
 * from createAnimator drives the percent from 0 to 1, but it does not run until the caller starts
 * it.
 */
package com.tencent.mv.view.widget.roundrectpathview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class RoundRectPathView extends View implements RoundRectCheckable
{
	// checked state changed listener
	private CheckedChangeListener listener;

	// custom configuration
	private RoundRectConfig config;
	// draw renderer
	private RoundRectRenderer renderer;

	public RoundRectPathView(Context context)
	{
		this(context, null);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public RoundRectPathView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public RoundRectPathView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		setClickable(true);

		// The renderer has to get a config before the first draw, because draw reads the snapshot
		// that update stores.
		config = getDefaultConfig();

		renderer = new RoundRectRenderer(this);
		renderer.update(config);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	private RoundRectConfig getDefaultConfig()
	{
		// 1 dp stroke and 7 dp radius in pixels, cast down to int.
		int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		int roundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

		RoundRectConfig config = new RoundRectConfig();
		config.fillColor = 0xfff90052;
		config.strokeColor = Color.WHITE;
		config.strokeWidth = strokeWidth;
		config.radius = roundRadius;
		config.percent = 0.00f;
		// With percent 0 and the view unchecked, no outline is visible at first. The 180 degree
		// turn moves the point where tracing starts to the opposite side.
		config.rotation = 180.0f;

		return config;
	}

	@Override
	public void setOnCheckedChangeListener(CheckedChangeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 创建动画
	 */
	@Override
	public Animator createAnimator()
	{
		// Not started here. Every frame goes through PercentUpdateListener to setPercent, filling
		// in the outline over one second.
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setDuration(1000);
		animator.addUpdateListener(new PercentUpdateListener(this));
		return animator;
	}

	@Override
	public void setRoundRectRadius(float radius)
	{
		config.radius = radius;
		renderer.update(config);
	}

	@Override
	public void setStroke(int color, int width)
	{
		config.strokeColor = color;
		config.strokeWidth = width;
		renderer.update(config);
	}

	@Override
	public void setFillColor(int color)
	{
		config.fillColor = color;
		renderer.update(config);
	}

	/**
	 * 设置百分比
	 * 
	 * @param percent [0.0f - 1.0f]
	 */
	@Override
	public void setPercent(float percent)
	{
		config.percent = percent;
		renderer.update(config);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Width and height stay 0 until the first layout, so the path is empty until then.
		config.width = w;
		config.height = h;
		renderer.update(config);
	}

	@Override
	public boolean performClick()
	{
		// Toggles before the superclass call, so a click listener already sees the new state.
		toggle();
		return super.performClick();
	}

	@Override
	public boolean isChecked()
	{
		return config.checked;
	}

	@Override
	public void toggle()
	{
		setChecked(!config.checked);
	}

	@Override
	public void setChecked(boolean checked)
	{
		// Setting the same state again does nothing, so the listener never gets a duplicate call.
		if (config.checked != checked)
		{
			config.checked = checked;

			renderer.update(config);

			if (listener != null)
			{
				listener.onCheckedChanged(this, config.checked);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		renderer.draw(canvas);
	}
}
