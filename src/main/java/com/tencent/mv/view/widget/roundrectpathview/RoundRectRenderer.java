/*
 * Turns a RoundRectConfig into a Path and a Paint and draws them on the owning view. Each update
 * compares the new config with the snapshot from the last update, so the path is rebuilt only when
 * its geometry changes and the paint only when its colours, state or stroke change. When
 * unchecked, a dash effect shows percent of the outline. When checked, the shape is filled and
 * stroked with no effect. update must run before draw, because draw reads that snapshot.
 */
package com.tencent.mv.view.widget.roundrectpathview;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RoundRectRenderer
{
	// draw view
	private View view;

	// path-to-draw
	private Path path;
	// paint of path
	private Paint paint;

	// config used when last time draw
	private RoundRectConfig config;

	// path measure tool
	private PathMeasure pathMeasure;

	RoundRectRenderer(View view)
	{
		this.view = view;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.path = new Path();
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	void draw(Canvas canvas)
	{
		canvas.save();
		// Rotates about the centre by the snapshot's rotation in degrees, then restores the
		// canvas.
		canvas.rotate(config.rotation, Math.round(config.width / 2.0F), Math.round(config.height / 2.0F));
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	void update(RoundRectConfig config)
	{
		// The path goes first because the dash length is measured from it. The paint step clears
		// the effect when checked, and the effect step sets it when unchecked. The snapshot is
		// taken only after these comparisons, so each one is made against the previous state.
		updatePath(config);
		updatePaint(config);
		updateEffect(config);

		// keep last time config
		this.config = RoundRectConfig.copy(config);

		view.invalidate();
	}

	private void updatePath(RoundRectConfig config)
	{
		if (this.config == null
				|| this.config.strokeWidth != config.strokeWidth
				|| this.config.width != config.width
				|| this.config.height != config.height
				|| this.config.radius != config.radius)
		{
			path.reset();

			// inset half line width and 1 pixel
			int insideOffset = (int) Math.ceil(config.strokeWidth / 2.0f) + 1;

			// Insets by half the stroke plus 1 so the stroke stays inside the view. For example,
			// stroke 3 gives ceil(1.5) + 1 = 3.
			RectF oval = new RectF(insideOffset, insideOffset, config.width - insideOffset, config.height - insideOffset);
			path.addRoundRect(oval, config.radius, config.radius, Path.Direction.CCW);
		}
	}

	private void updatePaint(RoundRectConfig config)
	{
		if (this.config == null
				|| this.config.checked != config.checked
				|| this.config.strokeColor != config.strokeColor
				|| this.config.fillColor != config.fillColor)
		{
			paint.setStyle(config.checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
			paint.setColor(config.checked ? config.fillColor : config.strokeColor);
			if (config.checked)
			{
				paint.setPathEffect(null);
			}
		}

		if (this.config == null
				|| this.config.strokeWidth != config.strokeWidth)
		{
			paint.setStrokeWidth(config.strokeWidth);
		}
	}

	private void updateEffect(RoundRectConfig config)
	{
		// Runs on every unchecked update, because percent changes each animation frame.
		if (!config.checked)
		{
			float length = measureLength(this.path);
			PathEffect effect = createDashEffect(length, config.percent);
			paint.setPathEffect(effect);
		}
	}

	private float measureLength(Path path)
	{
		if (pathMeasure == null)
		{
			pathMeasure = new PathMeasure(path, false);
		}
		else
		{
			// Reuses one PathMeasure and reloads the current path into it.
			pathMeasure.setPath(path, false);
		}
		return pathMeasure.getLength();
	}

	private PathEffect createDashEffect(float length, float percent)
	{
		float[] intervals = new float[]{length, length};
		// The phase shifts the dash so that length × percent is drawn. With length 200 and percent
		// 0.25 the phase is 150, so 50 units are drawn and then 200 are gap. Percent 0 draws
		// nothing and percent 1 draws the whole outline.
		return new DashPathEffect(intervals, length - (length * percent));
	}
}
