/*
 * Render loop for MVSurface. Each pass locks the surface canvas, fills the background, advances
 * the surface's clocks, draws every layer, posts the frame, notifies the time listener and sleeps
 * 25 ms. The loop ends when the surface or canvas is unavailable, when posting fails, or after
 * stopAndWait. A stop with cleanScreen set runs one extra pass that posts only the background,
 * which leaves the surface cleared.
 */
package com.tencent.mv.widget.mvView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.Surface;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RenderThread extends Thread
{
	final MVSurface surface;
	private volatile boolean finished = false;

	public boolean showFps = false;

	RenderThread(MVSurface view) {
		super();
		this.surface = view;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void run() {
		// paused keeps the loop alive for that final clearing pass after finished is set.
		while (!finished || paused) {

			boolean nextFrame = true;
			Canvas canvas = null;
			Surface holderSurface = null;
			if (nextFrame) {
				holderSurface = this.surface.holder.getSurface();

				if (holderSurface == null || !holderSurface.isValid())
					nextFrame = false;
			}
			if (nextFrame) {
				canvas = this.surface.holder.lockCanvas();
				if (canvas == null) {
					nextFrame = false;
				}
			}

			if (!nextFrame)
			{
				break;
			} else
			{
				long t1 = SystemClock.elapsedRealtime();
				if (this.surface.transparent) {
					canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				} else
				{
					canvas.drawColor(Color.BLACK);
				}
				if (!paused)
				{
					synchronized (surface.layers) {
						long now = SystemClock.elapsedRealtime();
						if (surface.lastFrameTime == 0)
						{
							surface.lastFrameTime = now;
						}
						// This uses the same clock rule as MVView: a zero lastFrameTime makes this
						// frame's delta zero.
						surface.renderTime += now - surface.lastFrameTime;
						if (surface.playing)
						{
							surface.playTime += now - surface.lastFrameTime;
						}
						surface.lastFrameTime = now;
						for (LayerBase layer : surface.layers)
						{
							layer.draw(canvas, surface.renderTime, surface.playTime);
						}
					}
					long t2 = SystemClock.elapsedRealtime();
					if (showFps)
					{
						Paint paint = new Paint();
						paint.setTextSize(36);
						paint.setARGB(255, 255, 255, 255);
						paint.setTextAlign(Paint.Align.LEFT);
						canvas.drawText(t2 - t1 + "ms", 0, 36, paint);
					}
					// The frame is posted only while the surface is still valid, and a failure to
					// post ends the thread.
					if (holderSurface.isValid() && canvas != null) {
						try
						{
							this.surface.holder.unlockCanvasAndPost(canvas);
						} catch (Exception e)
						{
							break;
						}
					}

					if (surface.timeListener != null)
					{
						surface.timeListener.onTimeChanged(surface.renderTime);
					}

					try {
						// Limits the loop to at most about 40 passes per second, since drawing
						// time adds to the 25 ms sleep.
						sleep(25);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}else

				{
					this.surface.holder.unlockCanvasAndPost(canvas);
					LegacyLogUtils.debug("mvdev", "clear");
					break;
				}

			}
		}
	}
	private volatile boolean paused = false;

	public void stopAndWait(final boolean cleanScreen) {

		// join blocks the caller until run returns, so this thread no longer draws to the surface
		// once pause returns.
		finished = true;
		this.paused = cleanScreen;
		try {
			this.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void onSizeChanged(int width, int height) {
	}

}
